/*
 * Object exposed to page script that logs messages and forwards ad display requests, with their
 * raw parameter, to the callback.
 */
package app.embed.webview

import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.logs.xlog.Logger2
import lib.common.kit.callback.BiCallback
import java.lang.ref.WeakReference

internal class JsBridge(
    @JvmField val callback: BiCallback<WebView, String>?
) {
    @JvmField var webViewRef: WeakReference<WebView>? = null

    @JavascriptInterface
    fun showSource(source: String) {
    }

    @JavascriptInterface
    fun log(msg: String) {
        Logger2.getLogger("embed").info(msg)
    }

    @JavascriptInterface
    fun displayNativeAd(param: String) {
        Logger2.getLogger("embed").info("on embed will display. $param")
        callback?.apply {
            // The web view comes from a weak reference and is null if unset or collected.
            call(webViewRef?.get(), param)
        }
    }
}
