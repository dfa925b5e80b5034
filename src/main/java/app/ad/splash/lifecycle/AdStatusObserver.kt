/*
 * Receives ad status results, debug-logs each one, and reports an event through EventReporter for
 * two of the states.
 */
package app.ad.splash.lifecycle

import app.data.resource.ResultCallback
import app.crash.log.MessageLogger
import app.debug.cache.EventBus as EventReporter
import app.crypto.decode.Base64Decoder
import com.vellafen.api.biz.ad.entity.ad.AdStatus
import app.crash.util.CrashUtils

object AdStatusObserver : ResultCallback<AdStatus> {
    override fun accept(adStatus: AdStatus) {
        MessageLogger.logDebug(CrashUtils.xorDecode(byteArrayOf(), 65),
            CrashUtils.xorDecode(byteArrayOf(), 69) + adStatus)

        if (adStatus != null) {
            // Branches on the enum ordinal, so cases 3 and 4 depend on the declaration order of
            // AdStatus. Any other ordinal is only logged.
            when (adStatus.ordinal) {
                3 -> {
                    val message = CrashUtils.xorDecode(byteArrayOf(), 47)
                    EventReporter.logEvent(message)
                }
                4 -> {
                    val message = Base64Decoder.decodeBase64Keyed(byteArrayOf(), 126)
                    EventReporter.logEvent(message)
                }
            }
        }
    }
}
