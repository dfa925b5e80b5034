/*
 * Mutable notice record with nullable text, code and detail, plus an urgency flag.
 */
package app.cache.meta

data class Notice(
    var text: String?,
    var code: Int? = 0,
    var urgent: Boolean = false,
    var detail: String? = null,
)
