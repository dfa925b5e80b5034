/*
 * Supplies a fixed, locally built set of feed channels through the pager's feed-source interface
 * instead of fetching them. loadTopics builds the channel list synchronously and emits it once
 * with Observable.just, while loadFeeds always emits an error, so subscribers to this source get
 * categories but never feed items.
 */
package app.ad.cpu.data

import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder
import io.reactivex.rxjava3.core.Observable
import app.ui.pager.Category
import app.ui.pager.FeedApi
import app.ui.pager.FeedItem

/**
 * 本地静态配置栏目
 *
 */
class CpuChannelProvider : FeedApi.FeedSource {
    /**
     * Both arguments are ignored, and the failure is delivered to subscribers through onError
     * rather than thrown at the call site.
     */
    override fun loadFeeds(a: Int, b: Int): Observable<List<FeedItem>> {
        val error = IllegalStateException(
            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 174)
        )
        return Observable.error<List<FeedItem>>(error)
    }

    override fun loadTopics(): Observable<List<Category>> {
        // The capacity of 25 only presizes the list. Eight channels are added, and subscribers see
        // them in this order.
        val channels = ArrayList<Category>(25)
        addChannel(channels, 1057, Base64Decoder.decodeBase64Keyed(byteArrayOf(), 183))
        addChannel(channels, 1064, Base64Decoder.decodeBase64Keyed(byteArrayOf(), 131))
        addChannel(channels, 1060, Base64Decoder.decodeBase64Keyed(byteArrayOf(), 121))
        addChannel(channels, 1059, CrashUtils.xorDecodeString(byteArrayOf(), 99))
        addChannel(channels, 1063, CrashUtils.xorDecodeString(byteArrayOf(), 50))
        addChannel(channels, 1066, CrashUtils.xorDecodeString(byteArrayOf(), 211))
        addChannel(channels, 1061, CrashUtils.xorDecodeString(byteArrayOf(), 170))
        addChannel(channels, 1062, CrashUtils.xorDecodeString(byteArrayOf(), 5))
        return Observable.just<List<Category>>(channels)
    }

    /**
     * Each Category gets the label first, the channel id as a string second, and the same
     * Base64Decoder value third for every channel.
     */
    fun addChannel(result: MutableList<Category>, channelId: Int, label: String) {
        result.add(
            Category(
                label,
                channelId.toString(),
                Base64Decoder.decodeBase64Keyed(byteArrayOf(), 179)
            )
        )
    }
}
