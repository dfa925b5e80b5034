/*
 * Serves a fixed channel list as topics while refusing to load feeds. loadFeeds always returns an
 * error Observable. loadTopics emits a single list of twelve Category entries, each created by
 * addChannel from a numeric channel ID and a decoded name.
 */
package app.ad.cpu.data

import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder
import app.ui.pager.Category
import app.ui.pager.FeedApi
import app.ui.pager.FeedItem
import io.reactivex.rxjava3.core.Observable

/**
 * CPU广告数据仓库
 */
class CpuFeedRepository : FeedApi.FeedSource {
    override fun loadFeeds(page: Int, pageSize: Int): Observable<List<FeedItem>> {
        // Fails immediately: subscribers get onError with an IllegalStateException and never
        // receive items.
        return Observable.error<List<FeedItem>>(
            IllegalStateException(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 230))
        )
    }

    override fun loadTopics(): Observable<List<Category>> {
        // Observable.just emits this list once and then completes. The capacity of 25 only
        // preallocates; twelve entries are added, and the list keeps the order in which they are
        // added here.
        return Observable.just<List<Category>>(ArrayList<Category>(25).apply {
            // 频道ID与频道名称
            addChannel(this, 1022, Base64Decoder.decodeBase64Keyed(byteArrayOf(), 122))

            addChannel(this, 1081, CrashUtils.xorDecodeString(byteArrayOf(), 42))
            addChannel(this, 1043, CrashUtils.xorDecodeString(byteArrayOf(), 246))

            addChannel(this, 1025, Base64Decoder.decodeBase64Keyed(byteArrayOf(), 54))
            addChannel(this, 1042, Base64Decoder.decodeBase64Keyed(byteArrayOf(), 22))
            addChannel(this, 1080, Base64Decoder.decodeBase64Keyed(byteArrayOf(), 222))
            addChannel(this, 1035, CrashUtils.xorDecodeString(byteArrayOf(), 165))
            addChannel(this, 1007, Base64Decoder.decodeBase64Keyed(byteArrayOf(), 184))
            addChannel(this, 1012, CrashUtils.xorDecodeString(byteArrayOf(), 70))
            addChannel(this, 1034, Base64Decoder.decodeBase64Keyed(byteArrayOf(), 92))
            addChannel(this, 1006, CrashUtils.xorDecodeString(byteArrayOf(), 184))
            addChannel(this, 1068, CrashUtils.xorDecodeString(byteArrayOf(), 195))
        })
    }

    /**
     * 添加频道到列表
     */
    fun addChannel(list: MutableList<Category>, channelId: Int, name: String) {
        // code holds the ID as text, so 1022 becomes "1022", which toIntOrNull in CpuFeedBase can
        // turn back into a number if it is passed in as the name. Every entry gets the same
        // decoded status.
        list.add(
            Category(
                name = name,
                code = channelId.toString(),
                status = Base64Decoder.decodeBase64Keyed(byteArrayOf(), 39)
            )
        )
    }
}
