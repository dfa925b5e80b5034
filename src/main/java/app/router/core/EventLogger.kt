/*
 * Contract for logging named events, either bare or with string parameters.
 */
package app.router.core

interface EventLogger {
    fun logEvent(eventName: String)

    fun logEventWithParams(eventName: String, params: Map<String, String>)

}
