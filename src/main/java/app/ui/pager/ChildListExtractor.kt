/*
 * Pulls the FeedItem list out of a LiveResult's current Resource and calls parseFields on each
 * item. A null resource or null data gives an empty list.
 */
package app.ui.pager

object ChildListExtractor : io.reactivex.rxjava3.functions.Function<Any, List<FeedItem>> {
    override fun apply(t: Any): List<FeedItem> {
        val result: Resource<*>? = ((t as LiveResult<*>).currentValue() as Resource<*>?)
        val items: List<FeedItem>? = result?.data as List<FeedItem>?
        if (items != null) {
            items.forEach { it.parseFields() }
            return items
        } else
            return emptyList<FeedItem>()
    }
}
