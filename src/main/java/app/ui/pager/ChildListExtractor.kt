package app.ui.pager

object ChildListExtractor : io.reactivex.rxjava3.functions.Function<Any, Any> {
    override fun apply(t: Any): Any {
        val result: Resource<*>? = ((t as LiveResult<*>).currentValue() as Resource<*>?)
        val items: List<FeedItem>? = result?.data as List<FeedItem>?
        if (items != null) {
            items.forEach { it.parseFields() }
            return items
        } else
            return emptyList<FeedItem>()
    }
}
