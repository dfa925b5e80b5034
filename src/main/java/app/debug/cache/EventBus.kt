package app.debug.cache

import app.logs.xlog.Logger2

/**
 * The app's analytics events; this build reports them to the log.
 */
object EventBus {
    @JvmStatic
    fun logEvent(event: String) = Logger2.infoTagged("event", event)

    @JvmStatic
    fun logEventWithParams(event: String, params: Map<String, String>) = Logger2.infoTagged("event", "$event $params")
}
