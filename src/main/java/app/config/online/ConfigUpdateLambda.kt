/*
 * Keeps a ConfigPayload so a later suspend call can pass it to SessionManager.storeSession.
 */
package app.config.online

internal class ConfigUpdateLambda(private val ref: ConfigPayload) {
    suspend fun run() {
        SessionManager.storeSession(ref)
    }
}
