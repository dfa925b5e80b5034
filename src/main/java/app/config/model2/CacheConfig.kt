/*
 * Mutable cache settings where every field has a default except spans, a required list of Span
 * ranges; each Span carries its own start, end, step and enabled flag.
 */
package app.config.model2

data class CacheConfig(
    var enabled: Boolean = true,
    var maxSize: Int = 30,
    var maxAge: Int = 30,
    var timestamp: Long = System.currentTimeMillis(),
    var spans: MutableList<Span>,
    var totalCount: Int = 30
) {
    data class Span(
        var start: Int,
        var end: Int,
        var step: Int,
        var enabled: Boolean
    )
}
