package app.image.loader.result.data.state.error

/**
 * A failed result: its message and what it came with.
 */
data class ErrorResult(val message: String, val data: Any?)
