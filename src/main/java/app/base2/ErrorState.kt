package app.base2

class ErrorState(
    val message: String?
) : UiState() {
    companion object {
        /** The state for a failed network request; it carries no message. */
        @JvmField
        val NetworkError = ErrorState(null)
    }
}
