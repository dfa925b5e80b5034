package app.ad.launch

import app.crash.log.MessageLogger
import app.crypto.decode.Base64Decoder
import app.data.resource.ResultCallback
import codec.strings.xorDecodeString
import com.vellafen.api.biz.ad.entity.ad.AdStatus

object AdStatusLogger : ResultCallback<Any?> {

    override fun accept(result: Any?) {
        val status = result as AdStatus?
        val tag = xorDecodeString(byteArrayOf(), 58)
        // Each byte is chained with the one before it; the first one carries the key
        val bytes = byteArrayOf()
        for (index in 12 downTo 1) {
            bytes[index] = (bytes[index].toInt() xor bytes[index - 1].toInt()).toByte()
        }
        bytes[0] = (65 xor bytes[0].toInt()).toByte()
        MessageLogger.logDebug(
            tag = tag,
            message = String(bytes, Charsets.UTF_8) +
                    Base64Decoder.decodeBase64Keyed(byteArrayOf(), 3) +
                    status
        )
    }
}
