/*
 * Routes taps on pager items. An item whose title matches a fixed string first broadcasts an event
 * carrying its summary. The item is then unwrapped to the entry it holds: a feed entry takes the
 * tap itself, and anything else goes to the optional delegate.
 */
package app.ad.cpu.data

import android.view.View
import app.debug.cache.EventBus
import app.ui.pager.ItemClickListener2
import app.ui.pager.ItemNode
import app.ui.pager.TabItem
import app.crypto.decode.Base64Decoder
import app.crash.util.CrashUtils

internal class CpuClickHandler(
    val delegate: ItemClickListener2?
) : ItemClickListener2 {

    override fun onItemClick(item: TabItem, view: View) {
        if (item.title == CrashUtils.xorDecodeString(byteArrayOf(), 134)) {
            val props = mutableMapOf<String, String>()
            props[CrashUtils.xorDecodeString(byteArrayOf(), 100)] = item.summary.toString()
            EventBus.broadcast(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 80), props)
        }

        // ItemNode and CpuNativeAd keep their entry under different properties, so both are
        // unwrapped here; any other TabItem yields null and is forwarded.
        val meta = when (item) {
            is ItemNode -> item.rawItem
            is CpuNativeAd -> item.item
            else -> null
        }

        // Clicks on CPU feed entries go to the SDK; everything else goes to the delegate.
        when (meta) {
            is CpuFeedItem -> {
                meta.imageView?.accept(view)
                meta.rawData?.handleClick(view)
            }
            else -> delegate?.onItemClick(item, view)
        }
    }
}
