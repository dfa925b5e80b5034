package app.config.online

/**
 * Holds the current online config session (kept in [SessionManager]).
 */
object AdRegistry {
    @JvmStatic
    fun currentSession(): ConfigPayload? = SessionManager.currentSession()

    @JvmStatic
    fun storeSession(payload: ConfigPayload) = SessionManager.storeSession(payload)
}
