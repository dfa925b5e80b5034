package app.ui.pager

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.core.ObservableSource

/** Where the items come from that the list takes in at a requested position. */
enum class PageRequestSource : ObservableOnSubscribe<List<FeedItem>> {
    /** The oldest of the prefetched message lists ([FeedApi.pendingLists]), when one is queued. */
    DEFAULT;

    override fun subscribe(emitter: ObservableEmitter<List<FeedItem>>) {
        val list = synchronized(FeedApi.pendingLists) { FeedApi.pendingLists.poll() }
        if (list != null) emitter.onNext(list)
        emitter.onComplete()
    }
}

/** One prefetched message list as list rows, one [ItemNode] a message. */
object PageRequestMapper : io.reactivex.rxjava3.functions.Function<Any, ObservableSource<ItemNode>> {
    override fun apply(value: Any): ObservableSource<ItemNode> {
        @Suppress("UNCHECKED_CAST")
        val items = value as List<FeedItem>
        items.forEach { it.parseFields() }
        return Observable.fromIterable(items.map { ItemNode(it.title, it) })
    }
}
