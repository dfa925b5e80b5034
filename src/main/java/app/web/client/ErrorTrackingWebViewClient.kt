/*
 * Base WebViewClient that records whether the current main-frame load failed and reports that when
 * the page finishes. errorFlag is cleared on each shouldOverrideUrlLoading call and by
 * BrowserWebController before a load. Either onReceivedError overload sets it to 1. onPageFinished
 * reads it, passes it to the onPageLoaded hook for subclasses, and then notifies the optional
 * WebViewCallback.
 */
package app.web.client

import android.annotation.TargetApi
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

abstract class ErrorTrackingWebViewClient(var callback: WebViewCallback?) : WebViewClient() {
    // 0 表示正常，1 表示加载出错
    var errorFlag = 0

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Both notifications are skipped when view or url is null.
        if (view != null && url != null) {
            onPageLoaded(view, url, errorFlag != 0)
            callback?.onPageFinished(view, url)
        }
    }

    protected open fun onPageLoaded(view: WebView?, url: String?, hasError: Boolean) {}

    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String,
        failingUrl: String
    ) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        errorFlag = 1
    }

    @TargetApi(24)
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A new navigation starts clean, so an error from the previous page isn't reported for
        // this one.
        errorFlag = 0
        return super.shouldOverrideUrlLoading(view, request)
    }


    @TargetApi(23)
    override fun onReceivedError(
        view: WebView,
        webResourceRequest: WebResourceRequest,
        webResourceError: WebResourceError
    ) {
        // Only main-frame failures count. They are routed through the older overload, which also
        // sets errorFlag.
        if (webResourceRequest.isForMainFrame) {
            super.onReceivedError(
                view, webResourceError.errorCode,
                webResourceError.description.toString(),
                webResourceRequest.url.toString()
            )
            errorFlag = 1
        } else {
            //忽略对图片、css等资源请求错误的加载
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        errorFlag = 0
        // A null view or url cancels the navigation by returning true.
        return if (view != null && url != null) {
            super.shouldOverrideUrlLoading(view, url)
        } else {
            true
        }
    }
}
