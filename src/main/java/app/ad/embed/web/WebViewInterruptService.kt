/*
 * Registered as a routed service, it chooses which WebView callback a page gets by its tag. One
 * tag yields an EmbedAdWebHandler with embedPage on, so ads are placed after the page loads. Every
 * other tag gets a handler that does nothing, and init needs no setup.
 */
package app.ad.embed.web

import android.content.Context
import android.webkit.WebView
import com.alibaba.android.arouter.facade.annotation.Route
import com.tz.gg.pipe.web.WebViewInterruptServer
import app.web.client.WebViewCallback
import app.text.codec.impl.cipher.StringCipher
import common.crypto.StringDecoder
import androidx.lifecycle.LifecycleOwner as BaseLoadingBinding

@Route(path = "/pipeext/web/interrupt")
class WebViewInterruptService : WebViewInterruptServer {
    companion object {
        init {
            StringCipher.decrypt(byteArrayOf(), 155)
        }
    }
    override fun init(context: Context) {
        // do nothing
    }

    override fun findInterrupt(tag: String): WebViewCallback {
        return when (tag) {
            StringDecoder.decode(byteArrayOf(), 3) -> {
                EmbedAdWebHandler(true)
            }

            else -> {
                NoOpWebHandler()
            }
        }
    }

    /**
     * Returned for unmatched tags so callers always receive a callback rather than null.
     */
    class NoOpWebHandler : WebViewCallback {
        override fun onWebViewReady(activity: Context, binding: BaseLoadingBinding, wv: WebView) {}
        override fun onPageFinished(view: WebView?, url: String?) {}
    }
}
