/*
 * Keeps one shared in-memory cache of the first page of news for the current load mode, filled on
 * a background IO coroutine. register stores a callback and starts refresh unless one is already
 * running. refresh skips all work while the mode equals cacheState and the last persisted load
 * time is within the configured timeout. Otherwise it gets the tab list through cacheTab, then
 * page 1 of the first tab through cache. Only a non-empty news list updates cacheState and the
 * stored timestamp.
 */
package app.news.manager

import app.crypto.decode.StringDecoder
import app.crypto.decode.TextDecoder
import app.data.resource.ResultCallback
import app.logging2.info
import app.logging2.log
import app.model.parcel.NameValuePair
import app.model.parcel.ParcelPayload
import app.storage2.PrefsStore
import app.ui.page.ConfigStore
import app.ui.page.PageTag
import app.util.message.MessageBuilder
import java.util.Date
import java.util.function.Supplier
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class NewsCacheManager private constructor() {
    private val loading = AtomicBoolean(false)
    /** The load mode the cache was filled for; -1 before the first fill. */
    var cacheState = -1
        private set
    /** The tab [data] was loaded for, and the page it came from. */
    var key: String? = null
    var page = 0
    var mergedTabs: List<NameValuePair>? = null
        private set
    var data: List<ParcelPayload>? = null
    private var callback: ResultCallback<Boolean>? = null

    /**
     * Replaces the callback without starting a refresh, so a refresh already running reports to
     * this one.
     */
    fun setCallback(callback: ResultCallback<Boolean>?) {
        this.callback = callback
    }

    fun register(callback: ResultCallback<Boolean>?) {
        this.callback = callback
        // While a refresh runs, this call only swaps the callback, and the running refresh
        // delivers its result to it.
        if (loading.get()) {
            PageTag.info(StringDecoder.decode(byteArrayOf(), 114), TextDecoder.decode(byteArrayOf(), 111))
            return
        }

        GlobalScope.launch(Dispatchers.IO) {
            val success = refresh()
            // Reads the field at completion, so the most recently set callback, not necessarily
            // the one passed here, receives the result.
            this@NewsCacheManager.callback?.let { cb -> cb!!.accept(success) }
        }
    }

    private suspend fun refresh(): Boolean {
        var success = false
        PageTag.info(StringDecoder.decode(byteArrayOf(), 50), TextDecoder.decode(byteArrayOf(), 53))
        loading.set(true)

        val key = NewsLoadManager.getInstance().getLoadMode()
        val now = Date().time
        val lastLoadKey = StringDecoder.decode(byteArrayOf(), 228)

        // A missing entry reads as 0, making elapsed the whole epoch time, so the check below
        // fails for any timeout smaller than that.
        val lastLoadTime = PrefsStore.preferences.getLong(lastLoadKey, 0L)
        val elapsed = now - lastLoadTime
        val timeoutMillis = ConfigStore.instance.timeoutMillis

        // Example: mode 2, cacheState 2, elapsed 30000, timeout 60000 skips loading; success stays
        // false, so the callback gets false although the cache is still valid.
        if (key == cacheState && elapsed < timeoutMillis) {
            PageTag.log(
                TextDecoder.decode(byteArrayOf(), 247),
                MessageBuilder.appendAndBuild(
                    byteArrayOf(), 137,
                    StringBuilder()
                        .append(StringDecoder.decode(byteArrayOf(), 142)).append(elapsed)
                        .append(TextDecoder.decode(byteArrayOf(), 122)).append(timeoutMillis)
                )
            )
        } else {
            val tabs = cacheTab(key)
            if (tabs.isNullOrEmpty()) {
                PageTag.log(StringDecoder.decode(byteArrayOf(), 128), TextDecoder.decode(byteArrayOf(), 101))
            } else {
                // Only the first tab's value is loaded; other tabs are kept in mergedTabs but not
                // fetched.
                val tab = tabs[0].value
                val newsList = cache(key, tab)

                if (!newsList.isNullOrEmpty()) {
                    cacheState = key
                    PrefsStore.put(StringDecoder.decode(byteArrayOf(), 135), Date().time)
                    success = true
                }
            }
        }

        loading.set(false)
        PageTag.info(StringDecoder.decode(byteArrayOf(), 197), TextDecoder.decode(byteArrayOf(), 28) + success)
        return success
    }

    private suspend fun cache(key: Int, tab: String): List<ParcelPayload>? {
        // With an unchanged mode, existing data is returned without loading and the tab argument
        // is ignored, so a timed-out cache still counts as success and renews the timestamp.
        if (key == cacheState) {
            data?.let { return it }
        }

        val result = NewsLoadManager.getInstance().loadNews(tab, 1)
        val newsList = result.data

        // Null or empty results leave the previous key, page and data untouched.
        if (!newsList.isNullOrEmpty()) {
            this.key = tab
            page = 1
            data = newsList
        }
        return newsList
    }

    private suspend fun cacheTab(key: Int): List<NameValuePair>? {
        if (key == cacheState) {
            mergedTabs?.let { return it }
        }

        val forecast = NewsLoadManager.getInstance()
        ConfigStore.instance
        val result = forecast.getLoader().loadRecommendNews(0)
        val tabs = result.data

        // An empty result keeps the earlier tab list.
        if (!tabs.isNullOrEmpty()) {
            mergedTabs = tabs
        }
        return tabs
    }

    companion object {
        /**
         * Lazily created once, and the private constructor leaves this as the only instance;
         * holder hands out that same object.
         */
        val instance: NewsCacheManager by lazy { NewsCacheManager() }
        val holder: Supplier<NewsCacheManager> = Supplier { instance }

        // decoded once when the class loads; the results are not used
        init {
            StringDecoder.decode(byteArrayOf(), 162)
            StringDecoder.decode(byteArrayOf(), 88)
        }
    }
}
