package app.lock.screen.core

import app.debug.cache.EventBus

/** Reports the lock screen's events to the app's event hub. */
object EventReporter {
    @JvmStatic
    fun report(event: String, params: Map<String, String>) {
        EventBus.logEvent(event, params)
    }

    @JvmStatic
    fun reportEvent(event: String) {
        EventBus.logEvent(event)
    }
}
