/*
 * Mutable progress counter whose timestamp defaults to construction time in epoch milliseconds.
 */
package app.cache.meta

data class Progress(
    var current: Int = 0,
    var total: Int = 0,
    var updatedAt: Long = System.currentTimeMillis(),
)
