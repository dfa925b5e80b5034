/*
 * Connects a WebView to native embedded ads. When the WebView is ready, an adapter with an
 * EmbedAdDisplayer fills any inner-embed and bottom boxes it already holds. A WebViewEmbedHost is
 * then built around the WebView, carrying a script that finds or inserts the ad placeholder.
 * onPageFinished runs that script only for handlers created with embedPage set, and only after
 * onWebViewReady has stored the host.
 */
package app.ad.embed.web

import android.content.Context
import android.webkit.WebView
import app.logs.xlog.Logger2
import app.web.client.WebViewCallback
import app.embed.webview.WebViewEmbedHost
import app.webview.bridge.arg.StringJsArg
import com.vig.ads.embed.EmbedAdDisplayAdapter
import androidx.lifecycle.LifecycleOwner as BaseLoadingBinding

internal class EmbedAdWebHandler(private val embedPage: Boolean = false) : WebViewCallback {
    /**
     * Set in onWebViewReady; while it is null, onPageFinished does nothing.
     */
    private var scriptRunner: WebViewEmbedHost? = null

    override fun onWebViewReady(
        activity: Context,
        binding: BaseLoadingBinding,
        wv: WebView
    ) {
        val adapter = EmbedAdDisplayAdapter().apply {
            adDisplayer = EmbedAdDisplayer()
        }
        // A box that is null, or whose get() returns null, is skipped.
        adapter.innerEmbedBox?.get()?.let { box ->
            adapter.displayAd(box, EmbedAdDisplayAdapter.EmbedAdType.INNER_EMBED)
        }
        adapter.bottomBox?.get()?.let { box ->
            adapter.displayAd(box, EmbedAdDisplayAdapter.EmbedAdType.BOTTOM_BOX)
        }
        val webEmbedHost = WebViewEmbedHost(wv, adapter)
        // The script reuses an element with id adph-ads, or else inserts a div containerHeight
        // pixels tall before the first article element. It then passes that element's page offset,
        // as JSON, to displayNativeAd on java_obj. If neither element exists, it returns without a
        // call.
        webEmbedHost.jsCode = """ function(containerHeight) {
    function getPoint(obj) { var t = obj.offsetTop; var l = obj.offsetLeft; while (obj = obj.offsetParent) { t += obj.offsetTop; l += obj.offsetLeft; } return { top: t, left: l }; };

    var eleId = "adph-ads";
    var container = document.getElementById(eleId);
    if (container) { window.java_obj.displayNativeAd(JSON.stringify(getPoint(container))); return; };

    var articleElem = document.getElementsByTagName('article')[0];
    if (articleElem == null) {return;};
    var containerEle = document.createElement('div');
    containerEle.id = eleId;
    containerEle.style = "display: block; width: 100%; height:" + containerHeight +"px; position: relative;";
    var p = document.createElement('br');
    containerEle.appendChild(p);

    articleElem.parentElement.insertBefore(containerEle, articleElem);
    window.java_obj.displayNativeAd(JSON.stringify(getPoint(containerEle)));
}
    """
        scriptRunner = webEmbedHost

        // The adapter and scriptRunner share this same host.
        adapter.embedHost = webEmbedHost
    }


    override fun onPageFinished(view: WebView?, url: String?) {
        // 在页面加载完成后执行回调脚本
        if (embedPage) {
            scriptRunner?.let {
                Logger2.getLogger("embed").info("on embed page finished. wall call js")
                Logger2.getLogger("embed").info("call js on: $url")
                // The host's maxEntries, sent as a string, is the value the script receives as
                // containerHeight.
                it.scriptRunner
                    .callJs(it.jsCode, StringJsArg(it.maxEntries.toString()))
            }
        }
    }


}
