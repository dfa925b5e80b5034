package app.ui.pager

import app.util.json.GsonHolder
import com.google.gson.Gson
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import o0O0oO0O.OOO0.OOO0.oO0OOOo0.oo0O0oOO_2
import o0O0oO0O.OOO0.OOO0.oO0OOOo0.oo0OOoOO_2

/**
 * 总页数
 */
class PageCountEmitter<T>(@JvmField val pages: List<T>) : oo0OOoOO_2<Int> {

    override fun OOO0(emitter: oo0O0oOO_2<Int>) {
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
            if (!emitter.isDisposed && !emitter.OOO0(e)) {
                RxJavaPlugins.onError(e)
            }
        }
    }

}
