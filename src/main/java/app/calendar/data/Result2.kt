/*
 * Wraps an outcome as Success with a non-null value, or as Failure with only a message string.
 */
package app.calendar.data

sealed class Result2<out T : Any> {
    data class Success<out T : Any>(val value: T) : Result2<T>()
    data class Failure(val exception: kotlin.String) : Result2<Nothing>() {
        override fun toString() =
            "Failure(exception=${exception})"
    }
}
