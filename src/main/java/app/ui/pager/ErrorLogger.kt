package app.ui.pager

internal object ErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // The error is ignored.
    }
}
