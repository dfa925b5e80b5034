/*
 * Builds the news list for the single-news page by loading pages and inserting extra `ItemPair`
 * rows at configured intervals. `loadNews` runs inside `launch` and picks a page number from
 * `pageCounter`. It either takes a one-time cached result from `NewsCacheManager` or asks
 * `NewsLoadManager` for the page. Refresh results go to `newsEvents` and load-more results go to
 * `newsUpdates`. `insertItems` keeps `isInitialLoad` and `loadedCount` across calls, so it must be
 * called on each batch in order, starting with a refresh.
 */
package app.news.single

import com.vellafen.apiimpl.news.data.NewsDataModuleInit
import app.multitype.model.ItemPair
import app.news.manager.NewsCacheManager
import app.news.manager.NewsLoadManager
import app.ads.feed.AdInstance
import app.logging2.log
import app.ui.page.PageTag
import app.ui.page.ConfigStore
import app.model.parcel.ParcelPayload
import app.data.resource.Resource
import app.base.mvvm2.BaseViewModel
import app.crypto.decode.Base64Decoder
import support.lifecycle.MutableStateValue
import support.text.StringDecoder
import java.util.concurrent.atomic.AtomicInteger

/**
 * NewsSingle 页面的 ViewModel，负责新闻的刷新、分页加载以及在列表中插入条目。
 */
class NewsSingleViewModel(private val newsDataModuleInit: NewsDataModuleInit) : BaseViewModel() {
    /**
     * Receives refresh results, including the fallback result from `fetchNews`.
     */
    val newsEvents = MutableStateValue<Resource<List<ParcelPayload>>>()

    /**
     * Number of rows already counted after the last inserted row, carried into the next
     * `insertItems` call.
     */
    private var loadedCount = 0

    // 列表中插入条目的间隔，首个间隔与后续间隔分别取自配置。
    private val pageSize: Int
        get() = if (isInitialLoad) {
            ConfigStore.instance.maxRetries
        } else {
            ConfigStore.instance.threadCount
        }

    /**
     * Last page that loaded successfully; a failed load-more leaves it unchanged, so the next
     * attempt asks for the same page again.
     */
    private val pageCounter = AtomicInteger(0)

    private var isInitialLoad = true

    val newsUpdates = MutableStateValue<Resource<List<ParcelPayload>>>()


    // 每隔 pageSize 个条目插入一个条目，配置关闭插入时原样返回
    fun insertItems(isRefresh: Boolean, list: List<Any>): List<Any> {
        if (ConfigStore.instance.insertDisabled) {
            return list
        }
        val items = list.toMutableList()
        if (isRefresh) {
            isInitialLoad = true
            loadedCount = 0
        }
        // Example on refresh with maxRetries 3, threadCount 5 and 10 rows: the first insert goes
        // at index 3 (size becomes 11), the next at 9 (size 12), then index becomes 15 and the
        // loop stops; loadedCount becomes 12 - 10 = 2, so the next batch inserts at 5 - 2 = 3.
        var index = pageSize - loadedCount
        if (index < 0) {
            index = 0
        }
        while (index < items.size) {
            items.add(
                index,
                ItemPair(
                    StringDecoder.decode(byteArrayOf(), 113),
                    AdInstance.createRandomItemBinder(),
                    AdInstance.createSpacingDecoration()
                )
            )
            // After this, the `pageSize` getter returns threadCount, so every later gap uses it.
            isInitialLoad = false
            index = pageSize + (index + 1)
        }
        // 记录上一个插入位置之后累计的条目数，下次追加时据此计算插入位置
        loadedCount = items.size - (index - pageSize)
        return items
    }

    fun loadNews(isRefresh: Boolean, requestId: String?) {
        launch {
            // 确定当前请求的页码
            val page = if (isRefresh) 1 else pageCounter.get() + 1

            // 获取新闻缓存管理器
            val cache = NewsCacheManager.instance

            // 本次请求的结果
            val newsLoader: Resource<List<ParcelPayload>>

            val cacheData = cache.data

            // 缓存页码与加载管理器的起始页一致、请求键与缓存一致，并且缓存数据不为空时使用缓存
            if (cache.page == NewsLoadManager.getInstance().getStartPage() && requestId == cache.key && !cacheData.isNullOrEmpty()) {
                // 使用缓存数据，并清空缓存
                PageTag.log(
                    StringDecoder.decode(byteArrayOf(), 68),
                    StringDecoder.decode(byteArrayOf(), 135)
                )
                // Clearing the key and data means the cache is used at most once.
                cache.key = null
                cache.data = null
                newsLoader = Resource(0, StringDecoder.decode(byteArrayOf(), 222), cacheData)

            } else {
                // 通过加载管理器加载当前页
                newsLoader = NewsLoadManager.getInstance().loadNews(requestId, page)
            }

            // 请求成功时记录当前页码
            if (newsLoader.isSuccess()) {
                // The cache branch also counts as success here, as long as `isSuccess` holds for
                // its `Resource`.
                pageCounter.set(page)
            }

            // 刷新与加载更多分别更新不同的数据
            if (isRefresh) {
                newsEvents.value = newsLoader
                // 如果刷新失败，再通过加载器读取一次数据
                if (!newsLoader.isSuccess()) fetchNews(requestId)
            }else {
                newsUpdates.value = newsLoader
            }
        }
    }

    /**
     * Falls back to `loadChannels` from the loader, and posts to `newsEvents` only when the result
     * is non-empty.
     */
    private suspend fun fetchNews(requestId: String?) {
        val loader = NewsLoadManager.getInstance().getLoader()

        // 通过加载器读取数据
        val adParcel = loader.loadChannels(requestId ?: Base64Decoder.decodeBase64Keyed(byteArrayOf(), 40))

        // 如果新闻列表不为空，更新刷新数据
        if (!adParcel.isNullOrEmpty()) newsEvents.value = Resource(0, StringDecoder.decode(byteArrayOf(), 222), adParcel)
    }
}
