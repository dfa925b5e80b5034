package app.ads.receiver

/** The timed refresh of the keyword reminder: counts its rounds. */
class AdRefreshTask {
    var retryCount = 0
}
