package app.lock.screen.ui.page

/** Style types of the lock screen config; the default when no style can be picked. */
object StyleTypes {
    const val DEFAULT_TYPE = "news"
}
