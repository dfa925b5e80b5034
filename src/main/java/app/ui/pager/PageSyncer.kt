/*
 * Loads a paged feed into LiveData for a screen and tracks its loading state. loadPages asks
 * pageApi for ten items per page, wraps each item, inserts two extra entries, then on the main
 * thread either replaces or appends to pages and tells view to clear, flush or start. fetchNext
 * consumes one queued index from pageRequests and runs a separate stream for it. Every
 * subscription goes into disposables, which onCleared disposes.
 */
package app.ui.pager

import app.crash.util.CrashUtils

import app.ad.cpu.data.CpuFeedItem
import app.ad.cpu.data.CpuNativeAd
import app.base.component.ContextHolder
import app.boot.tasks.LogRegistry
import app.crypto.decode.Base64Decoder
import app.image.loader.result.Result2
import app.image.loader.result.ResultWrapper
import app.feed.adapter.DetailIds
import app.ui.detail.binding.PrimaryDetailView
import app.ui.detail.binding.SecondaryDetailView
import app.ad.binding.key.NamedRef
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.Observable
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.Disposable
import androidx.lifecycle.MutableLiveData
import java.util.LinkedList
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class PageSyncer(
    private val pageApi: FeedApi.FeedSource,
    private val view: LogContract.Logger2,
    private val scheduler: ContextHolder
) : ViewModel() {

    /**
     * Holds the loadPages request that is still running; doFinally resets it to null so the next
     * call can start, and a refresh disposes it first.
     */
    private var subscription: Disposable? = null

    /**
     * Number of pages loaded since the last refresh; a plain load asks for page + 1, so after two
     * loads it requests page 3.
     */
    private var page = 0

    val pages: ResultWrapper<List<Any>> = ResultWrapper()

    val pageRequests = MutableLiveData<Int>()

    val indexes = IndexQueue()

    private val disposables = CompositeDisposable()

    fun fetchNext() {
        pageRequests.value ?: return
        val index = pageRequests.value!!
        // Clearing the value before subscribing means each posted index is handled by at most one
        // fetchNext call; a second call returns at the null check.
        pageRequests.value = null

        // Work is subscribed on the io scheduler, merged by flatMap with no concurrency limit and
        // without delaying errors, then delivered on the main thread to a consumer that is given
        // the consumed index.
        val disposable = Observable.create(PageRequestSource.DEFAULT)
            .subscribeOn(Schedulers.io())
            .flatMap(PageRequestMapper, false, Int.MAX_VALUE)
            .doOnSubscribe(LogConsumer)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(StackDrainTask(this))
            .subscribe(ListInsertConsumer(this, index), ErrorLogConsumer)
        disposables.add(disposable)
    }

    fun loadPages(refresh: Boolean) {
        // Set only on a refresh when no items are loaded yet; it picks page 0 below.
        var b2 = false

        if (refresh) {
            page = 0
            indexes.items.clear()
            subscription?.dispose()
            b2 = pages.value?.value.isNullOrEmpty()
        }

        // a request that is still running is not started twice
        val current = subscription
        if (current != null && !current.isDisposed) {
            return
        }

        // a refresh without any loaded data starts again from page 0
        val p = if (!b2) page + 1 else 0
        // On a refresh with items already shown, page was reset to 0, so p is 1; the page size is
        // always 10.
        val disposable = pageApi.loadFeeds(p, 10)
            .doOnSubscribe(LogConsumer)
            .map(ItemMapper)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(Action { subscription = null })
            .doOnSubscribe(Consumer<Disposable> { if(refresh) {
                // Runs when the request is subscribed, before any result arrives, and only for a
                // refresh.
                view.clear()
            }})
            .subscribe(Consumer { o: Any ->
                    page++
                    val list: MutableList<Any> = (o as List<Any>).toMutableList()
                    // undo the chained XOR encoding of the inline text
                    val bytes = CrashUtils.xorDecodeString(byteArrayOf(), 50)
                    val ux = bytes
                    // The insert at 2 shifts later items, so the second entry lands at index 6 of
                    // the grown list; with a 3-item page the second position is clamped, giving
                    // indexes 2 and 4.
                    PageSyncer@ this.insertItem(list, 2, ux)
                    PageSyncer@ this.insertItem(list, 6, ux)
                    // A refresh replaces the whole list; a later page builds a new list of old
                    // plus new items, so LiveData receives a new value.
                    if (refresh) {
                        pages.value = Result2.Success(list)
                        if (refresh) {
                            view.flush()
                        }
                    } else {
                        val pagesList = pages.value?.value ?: emptyList()
                        val objects = pagesList.toMutableList()
                        objects.addAll(list)
                        pages.value = Result2.Success(objects)
                    }
                    val defaultLog = LogRegistry.getDefaultLog()
                    val bytes1 = CrashUtils.xorDecodeString(byteArrayOf(), 252)
                    // Logs this page's size and the running total, for example 12 and 24 after two
                    // full pages with their two inserts each.
                    defaultLog.error(
                        bytes1 + Base64Decoder.decode(byteArrayOf(), 90) + list.size +
                                Base64Decoder.decode(byteArrayOf(), 69) + (pages.value?.value?.size ?: 0))
            }, Consumer { e: Any ->
                    val throwable = e as Throwable
                    LogRegistry.getDefaultLog().printErrorStack(
                        throwable,
                        Base64Decoder.decode(byteArrayOf(), 40)
                    )
                    // A failure keeps items already loaded and stores an Error only when nothing
                    // was loaded, so view.start fires only on a refresh that left the list empty
                    // or in error.
                    var result = pages.value
                    if (result == null || result.value.isNullOrEmpty()) {
                        val bytes = CrashUtils.xorDecodeString(byteArrayOf(), 27)
                        result = Result2.Error(bytes, null)
                    }
                    pages.value = result
                    if ((pages.value == null
                                || pages.value!!.isError) && refresh
                    ) {
                        view.start()
                    }
            })
        subscription = disposable
        disposables.add(disposable)
    }

    override fun onCleared() {
        // Disposes every stream added by fetchNext and loadPages, including one still running.
        disposables.dispose()
    }

    fun insertItem(list: MutableList<Any>, position: Int, text: String) {
        var position1 = position
        // A position past the end is clamped to list.size, so the entry is appended; the id is
        // drawn at random from DetailIds.VALUES, where 3 gives SecondaryDetailView and any other
        // value gives PrimaryDetailView.
        position1 = if (position1 > list.size) list.size else position1
        val ids = DetailIds.VALUES
        list.add(position1,
            NamedRef(text, when (ids[(Math.random() * ids.size).toInt()]) {
                1 -> PrimaryDetailView()
                2 -> PrimaryDetailView()
                3 -> SecondaryDetailView()
                else -> PrimaryDetailView()
            })
        )
    }

    /**
     * Subscription hook shared by both streams; it writes a decoded message through the default
     * log each time a stream is subscribed.
     */
    object LogConsumer: Consumer<Disposable> {
        override fun accept(value: Disposable) {
            val defaultLog = LogRegistry.getDefaultLog()
            val bytes = CrashUtils.xorDecodeString(byteArrayOf(), 198)
            defaultLog.error(bytes)
        }

    }

    object ItemMapper: Function<Any, Any> {
        override fun apply(value: Any): Any {
            // Casts the emitted value to a list of FeedItem and returns a new list of the same
            // size and order, wrapping CpuFeedItem entries in CpuNativeAd and all others in
            // ItemNode, each with its own decoded label.
            val list = value as List<FeedItem>
            val resultList: MutableList<Any> = ArrayList(
                list.size
            )
            for (next in list) {
                when (next) {
                    is CpuFeedItem -> {
                        val cpuNativeAd = CpuNativeAd(
                            Base64Decoder.decode(byteArrayOf(), 232),
                            next as CpuFeedItem
                        )
                        resultList.add(cpuNativeAd)
                    }
                    else -> {
                        val opFeedItem =
                            ItemNode(Base64Decoder.decode(byteArrayOf(), 85), next)
                        resultList.add(opFeedItem)
                    }
                }
            }
            return resultList
        }

    }

    /**
     * Holds queued indexes in a LinkedList; loadPages clears it on every refresh.
     */
    class IndexQueue {
        val items = LinkedList<Int>()
    }


}
