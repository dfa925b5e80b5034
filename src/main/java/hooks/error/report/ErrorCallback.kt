package hooks.error.report

/** Hears the errors that the app reports with their message. */
interface ErrorCallback {
    fun onError(ex: String?, e: Exception)
}
