/*
 * Runnable that hands a prepared container layout to the host's layout callback.
 */
package app.embed.webview

import android.widget.FrameLayout

internal class LayoutAttachTask(
    @JvmField val host: WebViewEmbedHost,
    @JvmField val layout: FrameLayout)
    : Runnable {
    override fun run() {
        host.callback.onLayoutReady(layout)
    }
}
