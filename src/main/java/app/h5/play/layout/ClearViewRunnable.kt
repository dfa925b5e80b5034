/*
 * Removes every child view from the given WebView when run.
 */
package app.h5.play.layout

import android.webkit.WebView

class ClearViewRunnable(val webView: WebView) : Runnable {
    override fun run() {
        webView.removeAllViews()
    }
}
