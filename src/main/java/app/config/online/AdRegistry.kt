package app.config.online

/**
 * Holds the current online config session.
 */
object AdRegistry {
    @Volatile
    private var session: ConfigPayload? = null

    @JvmStatic
    fun currentSession(): ConfigPayload? = session

    @JvmStatic
    fun storeSession(payload: ConfigPayload) {
        session = payload
    }
}
