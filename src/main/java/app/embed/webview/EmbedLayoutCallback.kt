/*
 * Two-argument web view callback that also receives a ready container layout.
 */
package app.embed.webview

import android.webkit.WebView
import android.widget.FrameLayout
import lib.common.kit.callback.BiCallback

interface EmbedLayoutCallback : BiCallback<WebView, String> {
    fun onLayoutReady(layout: FrameLayout)
}
