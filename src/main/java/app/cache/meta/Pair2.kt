/*
 * Immutable pairing of one CacheMeta key with its Progress value.
 */
package app.cache.meta

data class Pair2(
    val key:CacheMeta,
    val value:Progress
)
