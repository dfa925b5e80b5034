/*
 * Lets a host react to WebView events. ErrorTrackingWebViewClient calls onPageFinished only with a
 * non-null view and url.
 */
package app.web.client

import android.content.Context
import android.webkit.WebView
import shared.arch.BaseLoadingBinding

interface WebViewCallback {
    fun onWebViewReady(context: Context, dataBinding: BaseLoadingBinding, webView: WebView)

    fun onPageFinished(view: WebView?, url: String?)
}
