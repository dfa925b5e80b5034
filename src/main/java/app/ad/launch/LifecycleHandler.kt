package app.ad.launch

import android.content.Context
import app.ad.model.slot.AdRequest
import app.crash.util.CrashUtils
import app.debug.cache.EventBus
import app.model.parcel.AnalyticsListener
import app.model.parcel.ParcelPayload

class LifecycleHandler : AnalyticsListener {
    override fun onPageOpen(context: Context, payload: ParcelPayload) {
        AdLauncher.reportAdEvent(payload, CrashUtils.xorDecodeString(byteArrayOf(), 177))
    }

    override fun onPageClose(context: Context, payload: ParcelPayload) {
        AdLauncher.showAdIfResumed(context)
    }

    override fun onError(context: Context, request: AdRequest) {
        // XOR-decode the embedded bytes in place, from the end towards the start
        val bytes = byteArrayOf()
        var index = 11
        while (index >= 1) {
            bytes[index] = (bytes[index].toInt() xor bytes[index - 1].toInt()).toByte()
            index--
        }
        bytes[0] = (bytes[0].toInt() xor 158).toByte()
        EventBus.instance.logEvent(String(bytes, Charsets.UTF_8))
    }

    override fun onWarning(context: Context, request: AdRequest) {
        // XOR-decode the embedded bytes in place, from the end towards the start
        val bytes = byteArrayOf()
        var index = 12
        while (index >= 1) {
            bytes[index] = (bytes[index].toInt() xor bytes[index - 1].toInt()).toByte()
            index--
        }
        bytes[0] = (bytes[0].toInt() xor 11).toByte()
        EventBus.instance.logEvent(String(bytes, Charsets.UTF_8))
    }

    override fun onPageLoad(context: Context, request: AdRequest) {}
    override fun onSessionStart() {}
    override fun setEnabled(enabled: Boolean) {}
    override fun onCreate() {}
    override fun onDestroy() {}
    override fun onResume() {}
}
