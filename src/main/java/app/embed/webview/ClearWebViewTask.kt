/*
 * Runnable that strips every child view from one web view.
 */
package app.embed.webview

import android.webkit.WebView

internal class ClearWebViewTask(@JvmField val webView: WebView) : Runnable {
    override fun run() {
        webView.removeAllViews()
    }
}
