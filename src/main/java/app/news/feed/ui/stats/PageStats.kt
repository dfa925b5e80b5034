package app.news.feed.ui.stats

import app.debug.cache.EventBus

/** The news pages' event tracker: each event goes to the app's event log. */
object PageStats {
    fun tracker(): Tracker = Tracker

    object Tracker {
        fun track(event: String) = EventBus.logEvent(event)
    }
}
