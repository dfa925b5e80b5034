package hooks.error.report

/** Where reported errors go: the callback the app delegate registers. */
object ErrorReporter {
    @JvmField
    var callback: ErrorCallback? = null
}
