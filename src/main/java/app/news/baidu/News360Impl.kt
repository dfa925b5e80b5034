/*
 * Fetches news, hot news and category tabs from a remote API and turns the responses into display
 * items, and keeps channel lists in a local file cache. Each network method first reads
 * ConfigStore.instance.current; it returns a Resource with code 1 if that is null or does not
 * match kind 0, and otherwise calls the lazily built apiService on the IO dispatcher. Channel
 * lists are written and read as Java-serialized files named by the MD5 of their key, and only
 * while ConfigStore.instance.preload is true. Every mapped news item carries a
 * NewsItemClickBinder, which attaches one click listener to the visible views when it is handed a
 * ViewGroupState.
 */
package app.news.baidu

import android.content.Context
import app.news.api.NewsApi
import app.news.api.fetch
import com.vellafen.apiimpl.news.data.remote.NewsRemoteSource
import com.vellafen.apiimpl.news.entity.HttpResponse
import com.vellafen.apiimpl.news.entity.HttpResponseWarp
import com.vellafen.apiimpl.news.entity.News
import com.vellafen.apiimpl.news.entity.NewsCate
import app.data.resource.Resource
import app.data.resource.ResultCallback
import app.ui.page.ConfigStore
import com.vellafen.base.feed.core.LogModule
import app.model.parcel.NameValuePair
import app.model.parcel.ParcelPayload
import app.model.parcel.ViewGroupState
import com.vellafen.base.feed.log.writeLog
import app.network.http.ApiClientFactory
import app.storage2.AppContextHolder
import app.storage2.CacheFileHelper
import com.support.text.codec.core.TextDecoder
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import strings.codec.StringDecoder

class News360Impl: NewsRemoteSource {

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first accesses still get one shared
         * object.
         */
        val instance by lazy { News360Impl() }

        /**
         * Gives code outside the class access to the private cache path, so it resolves the same
         * file that loadChannels and saveChannels use.
         */
        fun cacheFile(impl: News360Impl, key: String): File = impl.getCacheFile(key)

        init {
            // Runs the decoder once at class load; the result is not used.
            TextDecoder.decode(byteArrayOf(), 5)
        }
    }

    /**
     * Code 1 means failure and code 0 success. A null wrapper and a null or empty inner list each
     * give a failure; otherwise each News becomes one ParcelPayload, so 5 articles give 5 items.
     */
    private fun toResource(h: HttpResponseWarp<List<News>>?): Resource<List<ParcelPayload>> {
        return if (h == null) {
            Resource(1, StringDecoder.decode(byteArrayOf(), 75))
        } else {
            val list = h.data?.data
            if (list.isNullOrEmpty()) {
                Resource(1, StringDecoder.decode(byteArrayOf(), 68))
            } else {
                val result = arrayListOf<ParcelPayload>()
                list.forEach { e ->
                    val item = ParcelPayload()
                    // The fields do not map by name: the headline goes into name, the source into
                    // title and the timestamp into description.
                    item.name = e.title
                    item.subtitle = ""
                    item.title = e.from
                    item.description = e.timestamp
                    item.tags = e.imageUrls
                    item.url = e.url
                    item.token = StringDecoder.decode(byteArrayOf(), 184)
                    // Each item gets its own binder, which holds a reference back to the item.
                    item.cache = NewsItemClickBinder(item)
                    // For example, an item with two image URLs gets type 1, and one whose image
                    // list is null or empty gets type 0.
                    item.type = if (item.tags?.isNotEmpty() == true) 1 else 0
                    result.add(item)
                }
                Resource(0, StringDecoder.decode(byteArrayOf(), 222), result)
            }
        }
    }

    /**
     * The path is cacheDir/<fixed subdirectory>/md5(key), so the same key always leads to the same
     * file between a save and a later load.
     */
    private fun getCacheFile(key: String): File {
        val md5OfKey = CacheFileHelper.md5(key)
        val ctx = AppContextHolder.getContext()
        val cacheDir = CacheFileHelper.getCacheDirectory(ctx)
        val basePath = File(cacheDir, StringDecoder.decode(byteArrayOf(), 51))
        return File(basePath, md5OfKey)
    }

    /**
     * Nothing happens until accept is called. Until then entryKey is empty and context is the
     * application context.
     */
    class NewsItemClickBinder(@JvmField val payload: ParcelPayload): ResultCallback<ViewGroupState> {

        var entryKey: String = ""
        @JvmField
        var context: Context = AppContextHolder.getContext()
        /**
         * The lazy value is computed once, so reading entry before accept looks it up with an
         * empty key, and that result is kept.
         */
        val entry by lazy { ConfigStore.instance.getEntry(entryKey) }
        /**
         * A single listener instance is shared by every view this binder is bound to.
         */
        val clickListener = PlayClickListener(this)

        override fun accept(t: ViewGroupState) {
            entryKey = t.key
            // Replaces the application context with the one from the header view, so the listener
            // sees the context of the views it was bound to.
            context = t.header.context
            t.visibleViews.forEach {
                it.setOnClickListener(clickListener)
            }
        }
    }

    /**
     * A non-null "app.server" system property takes the place of the default base address. The
     * client is built on first use, not at construction.
     */
    private val apiService by lazy {
        // 新闻服务实现
        ApiClientFactory.createService(System.getProperty("app.server") ?: StringDecoder.decode(byteArrayOf(), 152), NewsApi::class.java, null)
    }

    override suspend fun loadNewsPage(channel: String, page: Int): Resource<List<ParcelPayload>> {
        return withContext(Dispatchers.IO) {
            val conf = ConfigStore.instance.current
            if (conf == null) {
                Resource(1, TextDecoder.decode(byteArrayOf(), 196))
            } else if (!conf.matchesKind(0)) {
                Resource(1, StringDecoder.decode(byteArrayOf(), 126))
            } else {
                var warp: HttpResponseWarp<List<News>>? = null
                // Any failure, network or parsing, is only printed. warp stays null, and
                // toResource then reports code 1.
                try {
                    warp = apiService.getMessages(
                        conf.title,
                        conf.subtitle,
                        channel,
                        conf.description,
                        conf.url,
                        conf.imageUrl
                    ).fetch()
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
                toResource(warp)
            }
        }
    }

    /**
     * Returns null when preload is off, when no file exists, when reading throws, or when the
     * stored object is not a List. Because of erasure, only the outer List type is checked, not
     * the element type.
     */
    override suspend fun loadChannels(key: String): List<ParcelPayload>? {
        // 根据配置，看是否缓存频道
        val setting = ConfigStore.instance
        val shouldCache = setting.preload
        writeLog(LogModule.DEFAULT, StringDecoder.decode(byteArrayOf(), 189), TextDecoder.decode(byteArrayOf(), 69) + shouldCache)
        return if (shouldCache) {
            withContext(Dispatchers.IO) {
                val file = getCacheFile(key)
                if (!file.exists()) {
                    null
                } else {
                    try {
                        // use closes the stream whether or not readObject throws.
                        ObjectInputStream(FileInputStream(file)).use { it.readObject() as? List<ParcelPayload> }
                    } catch (t: Throwable) {
                        t.printStackTrace()
                        null
                    }
                }
            }
        } else {
            null
        }
    }

    /**
     * Returns true only when preload is on, data is non-null and the write finishes. A null list
     * is never written, so an earlier file for the key is left untouched.
     */
    override suspend fun saveChannels(key: String, data: List<ParcelPayload>?): Boolean {
        val setting = ConfigStore.instance
        val shouldCache = setting.preload
        writeLog(
            LogModule.DEFAULT,
            StringDecoder.decode(byteArrayOf(), 167),
            "${StringDecoder.decode(byteArrayOf(), 24)}$shouldCache${StringDecoder.decode(byteArrayOf(), 167)}${data?.size ?: 0}"
        )
        return if (shouldCache && data != null) {
            withContext(Dispatchers.IO) {
                try {
                    val file = getCacheFile(key)
                    // The subdirectory may not exist yet, and opening the stream would fail
                    // without it.
                    file.parentFile?.mkdirs()
                    // Copying into an ArrayList means the serialized object is always an
                    // ArrayList, whatever List type the caller passed in. An element that cannot
                    // be serialized throws here and leads to false.
                    ObjectOutputStream(FileOutputStream(file)).use { it.writeObject(ArrayList(data)) }
                    true
                } catch (t: Throwable) {
                    t.printStackTrace()
                    false
                }
            }
        } else {
            false
        }
    }

    /**
     * Uses the same checks and mapping as loadNewsPage, but calls a different endpoint that takes
     * no channel.
     */
    override suspend fun loadHotNews(page: Int): Resource<List<ParcelPayload>> {
        return withContext(Dispatchers.IO) {
            val conf = ConfigStore.instance.current
            if (conf == null) {
                Resource(1, StringDecoder.decode(byteArrayOf(), 9))
            } else if (!conf.matchesKind(0)) {
                Resource(1, StringDecoder.decode(byteArrayOf(), 168))
            } else {
                var warp: HttpResponseWarp<List<News>>? = null
                try {
                    warp = apiService.getQihooMessages(
                        conf.title,
                        conf.subtitle,
                        conf.description,
                        conf.url,
                        conf.imageUrl
                    ).fetch()
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
                toResource(warp)
            }
        }
    }

    /**
     * Builds tab entries instead of news items. Each available category becomes a NameValuePair of
     * its name and c.
     */
    override suspend fun loadRecommendNews(page: Int): Resource<List<NameValuePair>> {
        return withContext(Dispatchers.IO) {
            val conf = ConfigStore.instance.current
            if (conf == null) {
                Resource(1, StringDecoder.decode(byteArrayOf(), 128))
            } else if (!conf.matchesKind(0)) {
                Resource(1, StringDecoder.decode(byteArrayOf(), 192))
            } else {
                var h: HttpResponse<List<NewsCate>>? = null
                try {
                    h = apiService.getTabs(
                        conf.title,
                        conf.subtitle,
                        conf.description,
                        conf.url,
                        conf.imageUrl
                    ).fetch()
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
                // A thrown call and a null response both end here as failures.
                if (h == null) {
                    Resource(1, TextDecoder.decode(byteArrayOf(), 187))
                } else {
                    val data = h.data
                    if (data.isNullOrEmpty()) {
                        Resource(1, StringDecoder.decode(byteArrayOf(), 204))
                    } else {
                        val list = arrayListOf<NameValuePair>()
                        // Unavailable categories are dropped. For example, 4 categories with 3
                        // available give 3 pairs, and if none are available the result is a
                        // success with an empty list.
                        data.forEach { cate ->
                            if (cate.available) {
                                list.add(NameValuePair(cate.name, cate.c))
                            }
                        }
                        Resource(0, StringDecoder.decode(byteArrayOf(), 222), list)
                    }
                }
            }
        }
    }
}
