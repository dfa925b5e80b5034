/*
 * Copies a WebView's loading progress, which WebChromeClient reports from 0 to 100, into the
 * progress LiveData of a WebPageState.
 */
package app.hot.detail.listener

import android.webkit.WebChromeClient
import android.webkit.WebView

class WebChromeProgressClient(val page: WebPageState) : WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        page.progress.value = newProgress
    }
}
