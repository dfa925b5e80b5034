package app.ads.core.splash.page

/** The ad page's name: its flow name and the tag the container shows it under. */
object TimeSnapshot {
    const val TAG = "TimeSnapshot"
}
