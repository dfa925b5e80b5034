/*
 * Adapts a paged content-feed SDK to FeedApi.FeedSource by turning each loadFeeds call into one
 * SDK request and mapping the IBasicCPUData it returns into CpuFeedItem objects. loadFeeds builds
 * a CPUAdRequest from the loader's font size and sets a 10000 ms timeout on the loader's manager.
 * It then calls loadAd and registers a fresh CpuAdObservable in the loader's pendingCallbacks,
 * which is where the results arrive. The lazily created loader, its pageIndex and the cached
 * channelId are all shared across calls on one instance. Topics are not produced here but come
 * from the subclass's feedSource.
 */
package app.ad.cpu.data

import android.content.Context
import app.cpu.loader.CpuAdLoader
import app.common.view.ViewBinder
import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder
import app.ui.pager.Category
import app.ui.pager.FeedApi
import app.ui.pager.FeedItem
import com.baidu.mobads.sdk.api.CPUAdRequest
import com.baidu.mobads.sdk.api.IBasicCPUData
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * CPU广告数据仓库基类
 * 提供共同的功能实现
 */
abstract class CpuFeedBase(
    val name: String,
    val context: Context,
    val appId: String
) : FeedApi.FeedSource {
    
    // 延迟初始化CPU广告加载器
    val requestFactory by lazy {
        // Built on first access to requestFactory and reused afterwards, so pageIndex and
        // pendingCallbacks carry over from one loadFeeds call to the next.
        CpuAdLoader(context, appId)
    }
    
    /** 栏目数据来源 */
    protected abstract val feedSource: FeedApi.FeedSource

    /** 字体设置入口所持有的仓库 */
    class Host(val outer: CpuFeedBase)

    /**
     * 缓存当前频道ID
     */
    var channelId: Int = -1

    /**
     * The page and pageSize arguments are not read; which page is fetched depends only on
     * loader.pageIndex.
     */
    override fun loadFeeds(page: Int, pageSize: Int): Observable<List<FeedItem>> {
        val loader = requestFactory

        // 频道ID取自名称，无法解析时使用默认频道
        if (channelId == -1) {
            // Runs only while channelId is still -1: a name of "1081" resolves to 1081, and a
            // non-numeric name falls back to 1022. An empty name leaves it at -1, which is then
            // passed to loadAd and checked again on the next call.
            if (name.isNotEmpty()) {
                channelId = name.toIntOrNull() ?: 1022
            }
        }
        val currentChannelId = channelId

        val builder = CPUAdRequest.Builder()
        builder.setLpFontSize(loader.fontSize)
        builder.setDownloadAppConfirmPolicy(1)
        loader.manager.setRequestParameter(builder.build())
        loader.manager.setRequestTimeoutMillis(10000)

        // 使用当前的频道ID加载信息流广告，结果经由待处理请求返回
        val request = CpuAdLoader.CpuAdObservable()
        // Pre-increment advances the shared counter before it is used, so each call asks for the
        // page after the previous call's page.
        val pageIndex = ++loader.pageIndex
        loader.manager.loadAd(pageIndex, currentChannelId, true)
        // The request is added while holding the list's own monitor, so other code that
        // synchronizes on the same list sees it consistently.
        synchronized(loader.pendingCallbacks) {
            loader.pendingCallbacks.add(request)
        }
        loader.logger.debug(CrashUtils.xorDecodeString(byteArrayOf(), 254) + request.hashCode())

        // Each emitted batch is filtered by type, and each remaining entry becomes one CpuFeedItem
        // in the same order.
        return request
            .map(Function<List<IBasicCPUData>, List<FeedItem>> { items ->
                // 过滤掉指定类型的数据
                items.filter { it.type != CrashUtils.xorDecodeString(byteArrayOf(), 211) }.map { data ->
                    CpuFeedItem().apply {
                        rawData = data
                        
                        // 点击链接必须存在
                        val imgUrl: String = data.contentClickUrl
                        val images = data.imageUrls
                        val smallImages = data.smallImageUrls
                        
                        // 根据可用的图片设置封面图
                        when {
                            // Three or more small images give the first three, so five small URLs
                            // yield three. With fewer, the first large image is used, and with no
                            // large image either, thumbUrl becomes the single entry.
                            !smallImages.isNullOrEmpty() && smallImages.size > 2 ->
                                this.imageUrls = listOf(smallImages[0], smallImages[1], smallImages[2])
                            !images.isNullOrEmpty() ->
                                this.imageUrls = listOf(images[0])
                            else -> this.imageUrls = listOf(data.thumbUrl)
                        }
                        title = data.title
                        
                        // 根据广告类型设置额外信息
                        when (data.type) {
                            CrashUtils.xorDecodeString(byteArrayOf(), 28) -> {
                                // brandName is used only when it is non-null and non-empty;
                                // otherwise a decoded constant is used.
                                fileUrl = data.brandName?.takeIf { it.isNotEmpty() } ?: Base64Decoder.decodeBase64Keyed(byteArrayOf(), 115)
                                publishDate = Base64Decoder.decodeBase64Keyed(byteArrayOf(), 34)
                                content = CrashUtils.xorDecodeString(byteArrayOf(), 195)
                            }
                            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 170) -> {
                                fileUrl = data.author
                                publishDate = data.updateTime
                                content = CrashUtils.xorDecodeString(byteArrayOf(), 55)
                            }
                            CrashUtils.xorDecodeString(byteArrayOf(), 38) -> {
                                fileUrl = data.author
                                publishDate = data.updateTime
                                content = Base64Decoder.decodeBase64Keyed(byteArrayOf(), 7)
                            }
                            CrashUtils.xorDecodeString(byteArrayOf(), 232) -> {
                                fileUrl = data.author
                                publishDate = data.updateTime
                                content = Base64Decoder.decodeBase64Keyed(byteArrayOf(), 9)
                            }
                        }
                        publishDate = ""
                        
                        // Each item gets its own FontSizeConsumer, but every Host created by this
                        // call wraps the same CpuFeedBase.
                        imageView = FontSizeConsumer(Host(this@CpuFeedBase))
                    }
                }
            })
    }

    /**
     * Delegates unchanged to the subclass's source.
     */
    override fun loadTopics(): Observable<List<Category>> {
        return feedSource.loadTopics()
    }

}
