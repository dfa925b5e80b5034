package app.config.online

/** The config request failed: the error goes to the online config log. */
object FetchErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        SessionManager.logger.printErrorStack(error, error.toString())
    }
}
