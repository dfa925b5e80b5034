/*
 * Turns an ad position sent from page script into an inner-ad placement posted to the UI thread.
 * Top and left offsets from the JSON go into a CounterPair, and a zero pair only clears the web
 * view.
 */
package app.embed.webview

import android.webkit.WebView
import app.webview.bridge.counter.CounterPair
import app.logs.xlog.Logger2
import com.vig.ads.embed.EmbedAdDisplayAdapter
import lib.common.kit.thread.UiPoster
import org.json.JSONObject

abstract class EmbedPlacementHandler : EmbedLayoutCallback {
    override fun call(view: WebView?, param: String?) {
        // A null or empty parameter makes the whole method do nothing.
        val jsonParam = if (param.isNullOrEmpty()) {
            null
        } else {
            param
        }

        jsonParam?.apply {
            val elementPlace = CounterPair()

            try {
                val jsonObj = JSONObject(this)
                // optInt gives 0 for a missing key, so absent offsets mean the origin.
                elementPlace.start = jsonObj.optInt("top")
                elementPlace.end = jsonObj.optInt("left")
            } catch (ex : Exception) {
                Logger2.getLogger("embed").printErrorStack(ex, "can't parse ad position params")
                return
            }

            // Subclasses must also implement EmbedAdDisplayAdapter, or this cast throws before the
            // view is checked.
            val thisAsAdapter = this@EmbedPlacementHandler as EmbedAdDisplayAdapter

            view?.let {
                // A container at the page origin gets no inner layout; only the web view is cleared.
                if (elementPlace.start == 0 && elementPlace.end== 0) {
                    Logger2.getLogger("embed").warn("container on page top edge. ignore!!")
                    UiPoster.instance.post(ClearWebViewTask(it))
                    return@let
                }

                UiPoster.instance.post(InnerEmbedTask(thisAsAdapter, it.context, elementPlace, it))
            }
        }

    }
}
