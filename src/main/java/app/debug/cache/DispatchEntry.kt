package app.debug.cache

/**
 * Entry points of the app's event reporting.
 */
object DispatchEntry {
    object LogManager {
        @JvmStatic
        fun report(event: String) = EventBus.logEvent(event)
    }
}
