/*
 * Runs a suspending block, printing and swallowing any Throwable, including cancellation.
 */
package app.network.http

suspend fun launchSuspendLambda(block: suspend () -> Unit) {
    try {
        block.invoke()
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}
