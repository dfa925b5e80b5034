/*
 * Builds a full-width container inside the web view at the given offsets and hands it to the ad
 * adapter for inner-embed display.
 */
package app.embed.webview

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import app.webview.bridge.counter.CounterPair
import com.vig.ads.embed.EmbedAdDisplayAdapter
import java.lang.ref.WeakReference

internal class InnerEmbedTask
    (@JvmField val adapter: EmbedAdDisplayAdapter,
     @JvmField val context: Context,
     @JvmField val params: CounterPair,
     @JvmField val webView: WebView
): Runnable {
    override fun run() {
        val inner = FrameLayout(context)
        val innerParam = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        innerParam.topMargin = params.start
        innerParam.leftMargin = params.end
        inner.layoutParams = innerParam
        val density = context.resources.displayMetrics.density
        // Offsets are in density-independent units here, so left 10 at density 2.0 shifts the
        // container 20 pixels right.
        inner.translationX = params.end * density
        inner.translationY = params.start * density
        // Clearing first leaves this container as the web view's only child.
        webView.removeAllViews()
        webView.addView(inner)

        // The adapter holds only a weak reference, so it does not keep the container alive.
        adapter.innerLayout = WeakReference(inner)
        adapter.displayEmbedAd(
            inner,
            EmbedAdDisplayAdapter.EmbedAdType.INNER_EMBED)
    }

}
