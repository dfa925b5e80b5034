/*
 * Transformer that answers, for each SlotEntry, whether views may be added. The answer ignores the
 * entry itself and uses its key only in the log line.
 */
package app.startup

import app.ad.model.slot.SlotEntry
import app.config.online.SessionManager
import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder
import app.data.resource.Transformer
import app.debug.cache.AppBootstrap
import app.logs.xlog.Logger2

internal object StartupCheck : Transformer<SlotEntry, Boolean> {
    override fun apply(input: SlotEntry): Boolean {
        // All three must hold, and && stops at the first false. A missing header or a non-numeric
        // value counts as 0 and passes. For example, "abc" gives null, so 0 passes, while "2"
        // fails.
        val canAddViews = AppBootstrap.isInitialized &&
                AppBootstrap.instance.canStart() &&
                (SessionManager.currentHeaders()?.get(CrashUtils.xorDecodeString(byteArrayOf(), 79))?.toIntOrNull() ?: 0) == 0

        // canStart() is called a second time here, only for the log.
        Logger2.info(
            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 117) + canAddViews +
                    CrashUtils.xorDecodeString(byteArrayOf(), 70) + input.key +
                    CrashUtils.xorDecodeString(byteArrayOf(), 81) + AppBootstrap.instance.canStart()
        )
        return canAddViews
    }
}
