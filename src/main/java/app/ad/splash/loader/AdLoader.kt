/*
 * Decides whether a load attempt succeeds and, on success, ends the pending wait. ResultObserver
 * and TimeoutObserver call loadAd. Non-premium calls need Registry2 handlers and a non-negative
 * SessionManager.lastRefreshTime, while premium calls skip both checks. Success records the time
 * in MMKV, fires and clears pendingCallback, and cancels job.
 */
package app.ad.splash.loader

import app.ad.listener.Registry2
import app.data.resource.ResultCallback
import app.storage.MmkvStore
import app.crash.log.MessageLogger
import app.config.online.SessionManager
import app.crypto.decode.Base64Decoder
import app.crypto.helper.text.DecodeAppender
import app.crash.util.CrashUtils
import kotlinx.coroutines.Job

class AdLoader {
    companion object {
        private val logger = lazy { AdLoader() }
        fun getInstance(): AdLoader = logger.value

        init {
            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 0)
        }
    }

    /**
     * One-shot listener: it is invoked with true on a successful loadAd and then cleared, so later
     * successes do not call it unless it is set again.
     */
    var pendingCallback: ResultCallback<Boolean>? = null
    var job: Job? = null

    /**
     * Returns false without touching the store, callback or job when a non-premium precondition
     * fails; premium calls always reach the success path.
     */
    fun loadAd(context: String, isPremium: Boolean = false): Boolean {
        val tag = CrashUtils.xorDecode(byteArrayOf(), 134)
        val builder = StringBuilder()
        DecodeAppender.appendDecoded(byteArrayOf(), 130, builder, context)
        MessageLogger.logDebug(tag, builder.append(Base64Decoder.decodeBase64Keyed(
            byteArrayOf(), 90
        )).append(isPremium).toString())

        if (!isPremium) {
            if (Registry2.getInstance().handlers.value == null) {
                MessageLogger.logDebug(CrashUtils.xorDecode(byteArrayOf(), 145), Base64Decoder.decodeBase64Keyed(
                    byteArrayOf(), 75
                ))
                return false
            }
            val lastRefreshTime = SessionManager.lastRefreshTime.value
            // Null and negative values both reject: -1 returns false, while 0 passes.
            if (lastRefreshTime == null || lastRefreshTime < 0) {
                MessageLogger.logDebug(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 26), Base64Decoder.decodeBase64Keyed(
                    byteArrayOf(), 68
                ) + lastRefreshTime + CrashUtils.xorDecode(byteArrayOf(), 111))
                return false
            }
        }

        MessageLogger.logDebug(Base64Decoder.decodeBase64Keyed(
            byteArrayOf(), 239
        ), CrashUtils.xorDecode(byteArrayOf(), 23))

        // Written before the callback runs, so code reacting to the callback can already read the
        // new timestamp.
        MmkvStore.instance.mmkv.encode(
            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 71),
            System.currentTimeMillis()
        )

        pendingCallback?.accept(true)
        pendingCallback = null

        // Cancels and drops the job reference after success, so a second success finds nothing to
        // cancel.
        job?.cancel()
        job = null

        return true
    }
}
