/*
 * Rx mapper that unwraps a LiveResult's FeedItem list and calls parseFields on each entry; a null
 * value or data yields an empty list.
 */
package app.ui.pager

import io.reactivex.rxjava3.functions.Function

internal object ListExtractor : Function<Any, Any> {
    override fun apply(result: Any): Any {
        val items = (result as LiveResult<List<FeedItem>>).value?.data
        if (items != null) {
            for (entry in items) {
                entry.parseFields()
            }
        }
        return items.orEmpty()
    }
}
