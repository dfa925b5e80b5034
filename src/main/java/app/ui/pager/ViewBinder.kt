package app.ui.pager

internal fun interface ViewBinder {
    fun bind(fragment: ListFragment)
}
