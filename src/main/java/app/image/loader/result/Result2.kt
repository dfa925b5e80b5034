/*
 * Models a load as success, loading or error, each fixing which one of the three flags is true;
 * every state may carry a value, and only an error also sets a message.
 */
package app.image.loader.result

/** Базовый класс-обертка для представления статуса выполнения загрузки. */
sealed class Result2<out T>(val value: T? = null, val message: String? = null) {
    abstract val isError: Boolean
    abstract val isSuccess: Boolean
    abstract val isLoading: Boolean

    /** Счастливый исход запроса. */
    class Success<out T>(value: T? = null) : Result2<T>(value) {
        val hasValue = true
        override val isError = false
        /**
         * Read from hasValue, which is always true, so a success never reports false here.
         */
        override val isSuccess get() = hasValue
        override val isLoading = false
    }

    /** Состояние ожидания. */
    class Loading<out T>(value: T?) : Result2<T>(value) {
        override val isSuccess = false
        override val isError = false
        override val isLoading = true
    }

    /** Печальный исход запроса. */
    class Error<out T>(message: String, value: T?) : Result2<T>(value, message) {
        val hasError = true
        /**
         * Backed by hasError, which is always true for this class.
         */
        override val isError get() = hasError
        override val isSuccess = false
        override val isLoading = false
    }
}
