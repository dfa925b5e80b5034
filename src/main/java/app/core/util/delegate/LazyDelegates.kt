package app.core.util.delegate

/** Creates lazily initialised values (synchronised on first use). */
object LazyDelegates {
    fun <T> create(initializer: () -> T): Lazy<T> = lazy(initializer)
}
