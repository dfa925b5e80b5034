/*
 * Tracks a WebView's page lifecycle in a shared WebPageState and decides which URLs stay inside
 * the WebView. Page start sets loading and pageLoaded to true, page finish clears loading and
 * copies the title, and a main-frame error sets pageLoaded to false until the next start. URLs
 * with either of two prefixes load in place; any other URL goes to an external activity.
 */
package app.hot.detail.listener

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.logging2.LogHelper
import app.core.base.common.model.LogType
import app.storage2.AppContextHolder
import app.crypto.decode.Base64Decoder
import app.crash.util.CrashUtils

class WebPageClient(val page: WebPageState) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)

        LogHelper.log(
            LogType.PAGE,
            CrashUtils.xorDecodeString(byteArrayOf(), 149),
            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 128),
        )
        page.loading.value = false
        if (view != null) {
            page.title.value = view.title
        }

    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)

        LogHelper.log(
            LogType.PAGE,
            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 240),
            CrashUtils.xorDecodeString(byteArrayOf(), 247),
        )
        page.loading.value = true
        page.pageLoaded.value = true
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        e: WebResourceError?
    ) {
        super.onReceivedError(view, request, e)
        // WebResourceError's errorCode and description exist only from API 23, so older versions
        // skip this log.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            LogHelper.log(
                LogType.PAGE,
                Base64Decoder.decodeBase64Keyed(byteArrayOf(), 196),
                Base64Decoder.decodeBase64Keyed(byteArrayOf(), 24) + e?.errorCode
                + ' ' + e?.description
            )
        }
        if (request != null) {
            // Subresource failures such as images leave pageLoaded unchanged; only a failed main
            // document marks the page as not loaded.
            if (request.isForMainFrame) {
                page.pageLoaded.value = false
            }
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        LogHelper.log(
            LogType.PAGE,
            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 22),
            CrashUtils.xorDecodeString(byteArrayOf(), 8) + url
        )

        // The default false lets the WebView load the URL itself, while true tells it this client
        // handled the URL.
        return if (view == null || url == null) {
            super.shouldOverrideUrlLoading(view, url)
        } else if (url.startsWith(CrashUtils.xorDecodeString(byteArrayOf(), 136)) || url.startsWith(CrashUtils.xorDecodeString(byteArrayOf(), 124))) {
            page.lastUrl = url
            super.shouldOverrideUrlLoading(view, url)
        } else {

            // Everything else is started as an external activity

            try {

                val uri = Uri.parse(url)
                val intent =
                    Intent(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 97), uri)
                // Starting an activity from a context that is not an activity requires
                // FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                AppContextHolder.getContext().startActivity(intent)
            } catch (e: Exception) {
                // If no activity can take the intent, the exception is only printed and true is
                // still returned, so the WebView stays on its current page.
                e.printStackTrace()
            }
            true
        }
    }

}
