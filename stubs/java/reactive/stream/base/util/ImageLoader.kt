// Stand-in: the tree's obfuscated name for the lazy-value helper beside RxJava (no registry serves the name); it hands on to Kotlin's lazy.
package reactive.stream.base.util

object ImageLoader {
    /** A value made by [initializer] on first use, once (synchronized). */
    fun <T> createLazy(initializer: () -> T): Lazy<T> = lazy(initializer)
}
