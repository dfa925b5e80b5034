package lib.core.util.delegate

/**
 * A value built on first access.
 */
fun <T> lazyValue(initializer: () -> T): Lazy<T> = lazy(initializer)
