/*
 * Loads hot-news pages off the main thread and splices placeholder ad items into item lists at
 * page-size intervals. loadHotNews remembers the last page that loaded successfully and sends the
 * result to newsLiveData when resetting or to moreNewsLiveData when appending. insertPlaceholders
 * keeps isFirstPage and loadedCount between calls, so the spacing continues across batches.
 * getPageSize reads isFirstPage to choose the interval.
 */
package app.hot.input.listener

import androidx.lifecycle.MutableLiveData
import app.ads.feed.AdInstance
import app.base.mvvm2.BaseViewModel
import app.crypto.decode.StringDecoder
import app.data.resource.Resource
import app.model.parcel.AnalyticsListener
import app.model.parcel.ParcelPayload
import app.multitype.model.ItemPair
import com.vellafen.apiimpl.news.data.NewsConfigHolder
import app.ui.page.ConfigStore
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HotNewsViewModel(
    private val repository: NewsConfigHolder
) : BaseViewModel() {
    val newsLiveData: MutableLiveData<Resource<List<ParcelPayload>>> = MutableLiveData()
    val moreNewsLiveData = MutableLiveData<Resource<List<ParcelPayload>>>()
    private var pageCounter = AtomicInteger(0) // 已成功加载的页码
    private var isFirstPage = true
    private var loadedCount = 0
    @JvmField
    var newsState: AnalyticsListener? = null

    var cursor: String = ""
    var category: String = ""           // 请求时传递的分类

    /**
     * 根据 reset 决定是否从第一页开始加载
     */
    fun loadHotNews(reset: Boolean = false) {
        launch {
            // 如果 reset = true，就从头来；否则沿用旧的 page 逐页 +1
            val requestPage = if (reset) 1 else pageCounter.get() + 1

            // The category is read once at launch, so the request keeps the value from that
            // moment.
            val requestCategory = category
            val dataSource = repository.newsDataSource
            val resultResource = withContext(Dispatchers.IO) {
                dataSource.requestHotNews(requestPage, requestCategory)
            }
            // The counter only moves on success, so a failed page is asked for again on the next
            // call.
            if (resultResource.isSuccess()) {
                pageCounter.set(requestPage)
            }
            // 下面按 reset 逻辑或 partial loadMore
            if (reset) {
                newsLiveData.value = resultResource
            } else {
                moreNewsLiveData.value = resultResource
            }
        }
    }

    /**
     * 每隔一个分页大小插入一个占位项
     *
     * @param reset 如果为 true，表示这次加载是「下拉刷新」，重新开始计数
     * @param baseList  列表
     */
    fun insertPlaceholders(
        reset: Boolean,
        baseList: List<Any>
    ): MutableList<Any> {
        val listWithAds = baseList.toMutableList()
        if (reset) {
            // 下拉刷新（重置）
            isFirstPage = true
            loadedCount = 0
        }
        // 扣除上次末尾已累计的数量，得到第一个插入位置
        var idx = getPageSize() - loadedCount
        // This clamp covers a loadedCount larger than the current page size.
        if (idx < 0) {
            idx = 0
        }
        while (idx < listWithAds.size) {
            val pending = ItemPair(
                StringDecoder.decode(byteArrayOf(), 173),
                AdInstance
                    .createRandomItemBinder(), AdInstance
                    .createSpacingDecoration()
            )
            listWithAds.add(idx, pending)

            // 插入过一次后，改用后续的分页大小
            isFirstPage = false
            // The + 1 skips over the placeholder that was just inserted.
            idx = getPageSize() + (idx + 1)
        }
        // 记录本次末尾累计的数量，供下次计算插入位置
        loadedCount = listWithAds.size - (idx - getPageSize())
        return listWithAds
    }

    fun getPageSize(): Int {
        // 根据是否首次决定 pageCount
        return if (isFirstPage) {
            ConfigStore.instance.maxRetries
        } else {
            ConfigStore.instance.threadCount
        }
    }
}
