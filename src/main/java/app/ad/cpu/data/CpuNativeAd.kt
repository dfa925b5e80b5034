/*
 * Adapts a CpuFeedItem to the TabItem shape that the pager list renders. Each text slot reads its
 * item field on every access, so changes to the item show through, while cells is fixed at
 * construction. Attaching the ad to a view reports an impression.
 */
package app.ad.cpu.data

import android.view.View
import app.crypto.decode.Base64Decoder
import app.logs.xlog.Logger2
import app.ui.pager.ItemBinder
import app.ui.pager.TabItem
import app.ui.pager.UrlImageLoader

/**
 * 使用CPU广告数据填充
 * 将[CpuFeedItem]适配为列表中展示的[TabItem]使用
 *
 */
class CpuNativeAd(
    title: String,
    val item: CpuFeedItem
) : TabItem(title) {
    override val label: CharSequence
        get() = item.publishDate
    override val subtitle: String
        get() = item.userId

    override val summary: CharSequence
        get() = item.fileUrl
    override val hint: String
        get() = item.displayText
    override val title: CharSequence
        get() = item.title
    override val badge: String
        get() = item.content ?: ""

    /**
     * Built once, with one UrlImageLoader per image URL. It is empty when imageUrls is null.
     */
    override val cells: List<ItemBinder> = item.imageUrls?.map { UrlImageLoader(it) } ?: emptyList()

    override fun onAttached(param: Any) {
        // The impression is reported and the logger built only when the param is a View. Any other
        // value returns without side effects.
        val view = param as? View ?: return
        item.rawData?.onImpression(view)
        Logger2.getLogger(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 151))
            .buildTag(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 245))
    }
}
