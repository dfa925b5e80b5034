/*
 * Handles WebView download callbacks by passing the URL to a downloader looked up through ARouter.
 * The lookup runs once, on first use, and its result is kept even when it is null or not an
 * IDownloader, so every later download only logs a warning.
 */
package app.web.client

import android.webkit.DownloadListener
import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder
import app.logs.xlog.Logger2
import com.alibaba.android.arouter.launcher.ARouter as RouterService
import com.tz.gg.pipe.web.IDownloader

class WebDownloadListener : DownloadListener {
    private val downloaderLazy: IDownloader? by lazy {
        var o = RouterService.getInstance().build(CrashUtils.xorDecodeString(byteArrayOf(), 28)).navigation()
        o as? IDownloader
    }

    override fun onDownloadStart(
        url: String?, userAgent: String?, contentDisposition: String?,
        mimetype: String?, contentLength: Long,
    ) {
        // Returning here, before the downloader is touched, means a bad URL never triggers the
        // lookup.
        if (url.isNullOrEmpty()) {
            Logger2.warn(CrashUtils.xorDecodeString(byteArrayOf(), 177))
            return
        }

        // Zero or negative lengths are rejected, so downloads with no reported size are dropped.
        if (contentLength <= 0) {
            Logger2.warn(CrashUtils.xorDecodeString(byteArrayOf(), 53))
            return
        }

        downloaderLazy?.let { service ->
            Logger2.info(CrashUtils.xorDecodeString(byteArrayOf(), 240) + url + "]")
            // Only the URL is forwarded; userAgent, contentDisposition and mimetype are ignored.
            service.download(url)
        } ?: run {
            Logger2.warn(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 18))
        }
    }
}
