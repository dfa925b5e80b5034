/*
 * Wraps a web view in a vertical layout with an ad container beneath it, and wires page script to
 * the embed callback. The constructor registers a bridge, rearranges the view tree and posts the
 * container to the callback after the current UI work. Close removes the page's ad element by id.
 */
package app.embed.webview

import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.webview.bridge.WebViewJsCaller
import app.webview.bridge.arg.StringJsArg
import lib.common.kit.callback.BiCallback
import java.io.Closeable
import java.lang.ref.WeakReference

internal class WebViewEmbedHost(
    @JvmField val webView: WebView,
    @JvmField val callback: EmbedLayoutCallback) : Closeable {
    @JvmField val scriptRunner = WebViewJsCaller(webView)
    @JvmField var elementId: String? = null
    @JvmField var maxEntries = 128
    @JvmField var jsCode: String? = null

    @JvmField val jsCallback = object : BiCallback<WebView, String> {
            override fun call(p1: WebView?, p2: String?) {
                callback.call(p1, p2)
            }
    }

    init {

        val jsBridge = JsBridge(jsCallback)
        webView.addJavascriptInterface(jsBridge, "java_obj")
        jsBridge.webViewRef = WeakReference(webView)

        // Replace the web view in its parent by a vertical layout holding the web view and an ad container below it.
        val ploc = webView.layoutParams

        // The web view must already have a ViewGroup parent, otherwise this cast fails.
        val group = webView.parent as ViewGroup
        val index = group.indexOfChild(webView)
        group.removeView(webView)

        val parent = LinearLayout(group.context)
        parent.orientation = LinearLayout.VERTICAL
        val webViewParam = LinearLayout.LayoutParams(ploc)
        webViewParam.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Weight 1 lets the web view take the height left over after the wrap-content container
        // below.
        webViewParam.weight = 1F

        parent.addView(webView, webViewParam)

        val address = FrameLayout(group.context)

        val loc2 = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)

        address.layoutParams = loc2

        parent.addView(address, loc2)

        // The wrapper takes the web view's old params and its old position among the parent's
        // children.
        group.addView(parent, index, ploc)

        // Posting runs onLayoutReady later on the UI thread, after the constructor has finished
        // rearranging views.
        group.post(LayoutAttachTask(this, address))
    }

    override fun close() {
        // Runs a script that deletes the element with id adph-ads if the page has one.
        scriptRunner.callJs(
            """function(eleId) {
    var container = document.getElementById(eleId);
    if (container) {
        container.parentElement.removeChild(container);
    }
}""", StringJsArg("adph-ads"))
    }

}
