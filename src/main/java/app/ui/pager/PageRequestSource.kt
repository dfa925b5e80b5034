package app.ui.pager

import o0O0oO0O.OOO0.OOO0.oO0OOOo0.oo0O0oOO_2
import o0O0oO0O.OOO0.OOO0.oO0OOOo0.oo0OOoOO_2

/** Where the items come from that the list takes in at a requested position. */
enum class PageRequestSource : oo0OOoOO_2<List<FeedItem>> {
    /** The oldest of the prefetched message lists ([FeedApi.pendingLists]), when one is queued. */
    DEFAULT;

    override fun OOO0(emitter: oo0O0oOO_2<List<FeedItem>>) {
        val list = synchronized(FeedApi.pendingLists) { FeedApi.pendingLists.poll() }
        if (list != null) emitter.onNext(list)
        emitter.onComplete()
    }
}

/** One prefetched message list as list rows, one [ItemNode] a message. */
object PageRequestMapper : io.reactivex.rxjava3.functions.Function<Any, Any> {
    override fun apply(value: Any): Any {
        @Suppress("UNCHECKED_CAST")
        val items = value as List<FeedItem>
        items.forEach { it.parseFields() }
        return io.reactivex.rxjava3.core.Observable.fromIterable(items.map { ItemNode(it.title, it) })
    }
}
