/*
 * Implements AnalyticsListener. Page hooks go to AdLauncher, and the other hooks log events on
 * EventBus. Opening a page reports an event built from its payload. Closing a page may show an ad
 * over the context that was passed in. onResume, onPageLoad and onDestroy do nothing.
 */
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
        EventBus.logEvent(app.crash.util.CrashUtils.xorDecodeString(byteArrayOf(), 215))
    }

    override fun onResume() {}

    /**
     * Only enabling logs an event; disabling is silent.
     */
    override fun setEnabled(enabled: Boolean) {
        if (enabled) {
            EventBus.logEvent(app.crash.util.CrashUtils.xorDecodeString(byteArrayOf(), 36))
        }
    }

    override fun onPageLoad(context: Context, request: AdRequest) {}

    override fun onError(context: Context, request: AdRequest) {
        EventBus.logEvent(app.crash.util.CrashUtils.xorDecodeString(byteArrayOf(), 62))
    }

    /**
     * Besides logging, a warning clears the kots flag when the context implements KotsState. Other
     * contexts are left as they are.
     */
    override fun onWarning(context: Context, request: AdRequest) {
        EventBus.logEvent(app.crash.util.CrashUtils.xorDecodeString(byteArrayOf(), 185))
        (context as? KotsState)?.setKots(false)
    }

    override fun onCreate() {
        EventBus.logEvent(app.crash.util.CrashUtils.xorDecodeString(byteArrayOf(), 220))
    }

    override fun onDestroy() {}
}
