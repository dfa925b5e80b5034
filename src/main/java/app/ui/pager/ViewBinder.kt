package app.ui.pager

/**
 * Single-method functional interface that binds to a ListFragment and can be written as a lambda.
 */
fun interface ViewBinder {
    fun bind(fragment: ListFragment)
}
