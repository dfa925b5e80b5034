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
        EventBus.instance.logEvent(app.crash.util.CrashUtils.xorDecodeString(byteArrayOf(), 158))
    }

    override fun onWarning(context: Context, request: AdRequest) {
        // XOR-decode the embedded bytes in place, from the end towards the start
        EventBus.instance.logEvent(app.crash.util.CrashUtils.xorDecodeString(byteArrayOf(), 11))
    }

    override fun onPageLoad(context: Context, request: AdRequest) {}
    override fun onSessionStart() {}
    override fun setEnabled(enabled: Boolean) {}
    override fun onCreate() {}
    override fun onDestroy() {}
    override fun onResume() {}
}
