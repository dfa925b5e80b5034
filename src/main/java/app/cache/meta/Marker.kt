/*
 * Mutable marker record with a fixed label, a level and a visibility flag.
 */
package app.cache.meta

data class Marker(
    var level: Int = 0,
    val label: String,
    var visible: Boolean = false,
)
