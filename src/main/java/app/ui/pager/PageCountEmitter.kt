/*
 * Caches a page list and reports its size as a one-shot Observable. On subscribe, the list goes to
 * JSON, using the shared Gson or a new one when none is set, and is stored on disk under FeedApi's
 * key before the count is emitted.
 */
package app.ui.pager

import app.util.json.GsonHolder
import com.google.gson.Gson
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.plugins.RxJavaPlugins

/**
 * 总页数
 */
class PageCountEmitter<T>(@JvmField val pages: List<T>) : ObservableOnSubscribe<Int> {

    override fun subscribe(emitter: ObservableEmitter<Int>) {
        try {
            // 缓存加载成功的数据
            val diskKv = FeedApi.diskKvLazy.value
            val storageKey = FeedApi.storageKey
            val json = (GsonHolder.gson ?: Gson()).toJson(pages)
            diskKv.put(storageKey, json)
            if (!emitter.isDisposed) {
                emitter.onNext(pages.size)
                emitter.onComplete()
            }
        } catch (e: Exception) {
            // A disposed emitter drops the error; an error that tryOnError refuses goes to
            // RxJavaPlugins' global handler.
            if (!emitter.isDisposed && !emitter.tryOnError(e)) {
                RxJavaPlugins.onError(e)
            }
        }
    }

}
