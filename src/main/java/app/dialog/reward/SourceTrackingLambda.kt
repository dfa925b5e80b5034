/*
 * Logs an event that depends on the Source it receives. MoneyTaskAdClickListener hands this object
 * to SourceRegistry.observeSource.
 */
package app.dialog.reward

import app.crash.util.CrashUtils
import app.crypto.decode.StringDecoder
import app.debug.cache.EventBus
import com.mc.cpyr.lib_common.utils.Source

object SourceTrackingLambda : (Source) -> Unit {

    override fun invoke(value: Source) {
        // Branches on the source ordinal
        when (value.ordinal) {
            1 -> EventBus.logEvent(CrashUtils.xorDecodeString(byteArrayOf(), 143))
            6 -> EventBus.logEvent(StringDecoder.Base64Decoder.decodeBase64Keyed(byteArrayOf(), 145))
            else -> Unit
        }
    }
}
