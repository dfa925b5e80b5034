/*
 * Abstract tab model: subclasses supply title, label, summary and binder cells, while subtitle,
 * hint and badge default to empty.
 */
package app.ui.pager

abstract class TabItem(
    private var rawTitle: String,
) {
    abstract val title: CharSequence

    open val subtitle: String = ""

    abstract val label: CharSequence
    abstract val summary: CharSequence
    open val hint: String = ""
    abstract val cells: List<ItemBinder>

    open val badge: String = ""

    open fun onAttached(host: Any) = Unit
}
