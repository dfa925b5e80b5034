/*
 * Base for cached objects, timestamped in milliseconds at creation.
 */
package app.cache2

open class CachedTime @JvmOverloads constructor(var timestamp: Long = System.currentTimeMillis()) {

    open fun refresh() {
        timestamp = System.currentTimeMillis()
    }
}
