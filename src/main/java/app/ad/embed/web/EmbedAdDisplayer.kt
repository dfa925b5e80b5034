/*
 * Shows an embedded ad inside a given view group. It first checks that the view's context resolves
 * to an activity, then pads inner-embed anchors and asks AdManager to load an ad into a host built
 * from the anchor. Load results go to a WebEventCloser, which closes the passed lifecycle when the
 * ad fails or is closed.
 */
package app.ad.embed.web

import android.view.ViewGroup
import app.ad.listener.AdManager
import app.ads.view.group.ViewHostFactory
import app.base.component.ScreenMetrics
import app.weather.ui.resolveActivity
import app.boot.tasks.LogRegistry
import app.text.codec.impl.cipher.StringCipher
import com.vig.ads.embed.EmbedAdDisplayAdapter
import java.io.Closeable

internal class EmbedAdDisplayer : EmbedAdDisplayAdapter.AdDisplayer {
    override fun display(anchor: ViewGroup, lifecycle: Closeable?, adType: EmbedAdDisplayAdapter.EmbedAdType) {
        // Without an activity nothing is loaded: the context's class name is logged and the method
        // returns early.
        anchor.context.resolveActivity() ?: run {
            LogRegistry.getDefaultLog().warn("${StringCipher.decrypt(byteArrayOf(), 232)}${anchor.context?.javaClass?.name}")
            return
        }
        if (adType == EmbedAdDisplayAdapter.EmbedAdType.INNER_EMBED) {
            // Only inner-embed anchors get horizontal padding, on both sides; bottom boxes are
            // left as they are.
            anchor.setPadding(ScreenMetrics.dimenOffset, 0, ScreenMetrics.dimenOffset, 0)
        }
        // each byte is XOR-chained with the one before it, the first one with a fixed key
        val bytes = byteArrayOf()
        for (index in 8 downTo 1) {
            bytes[index] = (bytes[index].toInt() xor bytes[index - 1].toInt()).toByte()
        }
        bytes[0] = (115 xor bytes[0].toInt()).toByte()
        val key = String(bytes, Charsets.UTF_8)

        // The callback wraps the closer so each AdResult reaches WebEventCloser.accept, where FAIL
        // and CLOSED close the lifecycle.
        AdManager.getInstance()
            .loadAd(key, ViewHostFactory.createHost(anchor), callback = WebEventCloser(lifecycle).let { closer ->
                app.data.resource.ResultCallback<app.ad.model.AdResult<app.ad.model.slot.AdRequest>> { closer.accept(it) }
            })
    }
}
