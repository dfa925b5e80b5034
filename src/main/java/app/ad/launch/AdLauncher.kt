/*
 * Offers two ad entry points. The first broadcasts a page event on EventBus with the payload's
 * name, its token and an event type. The second loads an ad slot as a dialog through AdLoader and
 * sends the resulting status to AdStatusLogger. It does this only for a FragmentActivity that is
 * live and resumed.
 */
package app.ad.launch

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import app.ad.load.AdLoader
import app.crash.log.MessageLogger
import app.crypto.decode.Base64Decoder
import app.debug.cache.EventBus
import app.model.parcel.ParcelPayload
import codec.strings.xorDecodeString
import com.vellafen.api.biz.ad.AdActivity

object AdLauncher {

    init {
        xorDecodeString(byteArrayOf(), 235)
    }

    @JvmStatic
    fun reportAdEvent(
        payload: ParcelPayload,
        eventType: String
    ) {
        // A null name falls back to an empty string, so the map never holds null for that key. The
        // token is passed as it is.
        EventBus.broadcast(
            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 66),
            mapOf(
                Base64Decoder.decodeBase64Keyed(byteArrayOf(), 89) to (payload.name
                    ?: ""),
                xorDecodeString(byteArrayOf(), 0) to payload.token,
                xorDecodeString(byteArrayOf(), 137) to eventType
            )
        )
    }

    @JvmStatic
    fun showAdIfResumed(context: Context) {
        // Other contexts are logged and skipped, because the lifecycle checks below need a
        // FragmentActivity.
        if (context !is FragmentActivity) {
            MessageLogger.logDebug(
                Base64Decoder.decodeBase64Keyed(byteArrayOf(), 196),
                xorDecodeString(byteArrayOf(), 64) +
                        "$context" +
                        xorDecodeString(byteArrayOf(), 229)
            )
            return
        }
        // Destroyed, finishing or non-RESUMED activities get no ad, so the dialog only appears
        // over a running, visible screen.
        if (context.isDestroyed) return
        if (context.isFinishing) return
        val currentState = context.lifecycle.currentState
        if (currentState != Lifecycle.State.RESUMED) return
        // Each byte is chained with the one before it; the first one carries the key (same decoding)
        val slotName = app.crash.util.CrashUtils.xorDecodeString(byteArrayOf(), 147)
        // The bar is turned off on the slot before it reaches AdLoader.
        val slot2 = AdActivity.AdSlot2(
            slotName
        ).also { it.barVisible = false }
        AdLoader.load(
            context = context,
            slot = slot2,
            dialog = true,
            callback = AdStatusLogger
        )
    }
}
