package app.ad.launch

import android.content.Context
import app.ad.model.slot.AdRequest
import app.crypto.decode.Base64Decoder
import app.debug.cache.EventBus
import app.kots.KotsState
import app.model.parcel.AnalyticsListener
import app.model.parcel.ParcelPayload

class AdLifecycleListener : AnalyticsListener {

    override fun onPageOpen(context: Context, payload: ParcelPayload) {
        AdLauncher.reportAdEvent(payload, Base64Decoder.decodeBase64Keyed(byteArrayOf(), 80))
    }

    override fun onPageClose(context: Context, payload: ParcelPayload) {
        AdLauncher.showAdIfResumed(context)
    }

    override fun onSessionStart() {
        // Each byte is chained with the one before it; the first one carries the key
        val bytes = byteArrayOf()
        for (index in 21 downTo 1) {
            bytes[index] = (bytes[index].toInt() xor bytes[index - 1].toInt()).toByte()
        }
        bytes[0] = (bytes[0].toInt() xor 215).toByte()
        EventBus.logEvent(String(bytes, Charsets.UTF_8))
    }

    override fun onResume() {}

    override fun setEnabled(enabled: Boolean) {
        if (enabled) {
            val bytes = byteArrayOf()
            for (index in 23 downTo 1) {
                bytes[index] = (bytes[index].toInt() xor bytes[index - 1].toInt()).toByte()
            }
            bytes[0] = (36 xor bytes[0].toInt()).toByte()
            EventBus.logEvent(String(bytes, Charsets.UTF_8))
        }
    }

    override fun onPageLoad(context: Context, request: AdRequest) {}

    override fun onError(context: Context, request: AdRequest) {
        val bytes = byteArrayOf()
        for (index in 18 downTo 1) {
            bytes[index] = (bytes[index].toInt() xor bytes[index - 1].toInt()).toByte()
        }
        bytes[0] = (bytes[0].toInt() xor 62).toByte()
        EventBus.logEvent(String(bytes, Charsets.UTF_8))
    }

    override fun onWarning(context: Context, request: AdRequest) {
        val bytes = byteArrayOf()
        for (index in 19 downTo 1) {
            bytes[index] = (bytes[index].toInt() xor bytes[index - 1].toInt()).toByte()
        }
        bytes[0] = (bytes[0].toInt() xor 185).toByte()
        EventBus.logEvent(String(bytes, Charsets.UTF_8))
        (context as? KotsState)?.setKots(false)
    }

    override fun onCreate() {
        val bytes = byteArrayOf()
        for (index in 22 downTo 1) {
            bytes[index] = (bytes[index].toInt() xor bytes[index - 1].toInt()).toByte()
        }
        bytes[0] = (bytes[0].toInt() xor 220).toByte()
        EventBus.logEvent(String(bytes, Charsets.UTF_8))
    }

    override fun onDestroy() {}
}
