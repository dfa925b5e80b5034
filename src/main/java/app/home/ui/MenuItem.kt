/*
 * Holds the data for one menu row: a type, title, description and icon resource id.
 */
package app.home.ui

data class MenuItem(
    val type: Int,
    var title: String,
    var iconId: Int,
    var desc: String
)
