package app.config.online

/**
 * Holds the current online config session (kept in [SessionManager]).
 */
object AdRegistry {
    @JvmStatic
    fun currentSession(): ConfigPayload? = SessionManager.currentSession()

    @JvmStatic
    fun storeSession(payload: ConfigPayload) = SessionManager.storeSession(payload)

    /** The online config code's logger. */
    @JvmStatic
    fun createApi(): OnlineConfigLogger = OnlineConfigLogger.getInstance()

    /** The session stored when the server answers that the app has no config. */
    @JvmField
    val emptySession = ConfigPayload()

    @JvmField
    val lastRefreshTime = SessionManager.lastRefreshTime
}
