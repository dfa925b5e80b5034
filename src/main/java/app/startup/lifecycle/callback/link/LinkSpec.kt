/*
 * Immutable holder for an icon id, text, description and label.
 */
package app.startup.lifecycle.callback.link

data class LinkSpec(
    @JvmField val icon: Int,
    @JvmField val text: String,
    @JvmField val description: String,
    val label: String
)
