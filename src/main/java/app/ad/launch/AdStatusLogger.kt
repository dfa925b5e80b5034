package app.ad.launch

import app.crash.log.MessageLogger
import app.crypto.decode.Base64Decoder
import app.data.resource.ResultCallback
import codec.strings.xorDecodeString
import com.vellafen.api.biz.ad.entity.ad.AdStatus

object AdStatusLogger : ResultCallback<AdStatus> {

    override fun accept(result: AdStatus) {
        val status: AdStatus? = result
        val tag = xorDecodeString(byteArrayOf(), 58)
        // Each byte is chained with the one before it; the first one carries the key (same decoding)
        MessageLogger.logDebug(
            tag = tag,
            message = app.crash.util.CrashUtils.xorDecodeString(byteArrayOf(), 65) +
                    Base64Decoder.decodeBase64Keyed(byteArrayOf(), 3) +
                    status
        )
    }
}
