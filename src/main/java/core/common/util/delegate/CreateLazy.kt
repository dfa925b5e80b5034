package core.common.util.delegate

/**
 * A value built on first access.
 */
fun <T> createLazy(initializer: () -> T): Lazy<T> = lazy(initializer)
