/*
 * Keeps one LazyCache per holder instance, while the companion lazily builds a single shared
 * holder.
 */
package app.cache

class CacheHolder {
  val lazyCache = LazyCache()

  companion object Companion {
    val sharedCache = lazy { CacheHolder() }
  }
}
