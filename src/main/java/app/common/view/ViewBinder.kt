package app.common.view

/** Hands a view to whoever binds it (the feed items' image view hook). */
fun interface ViewBinder<T> {
    fun accept(view: T)
}
