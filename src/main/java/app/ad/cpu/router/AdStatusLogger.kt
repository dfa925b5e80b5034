/*
 * Receives ad status callbacks and writes each one to the debug log as a prefix, a decoded
 * separator and the status's string form.
 */
package app.ad.cpu.router

import app.crash.log.MessageLogger
import app.crash.util.CrashUtils
import app.data.resource.ResultCallback
import com.vellafen.api.biz.ad.entity.ad.AdStatus

object AdStatusLogger : ResultCallback<AdStatus> {
    override fun accept(param: AdStatus) {
        val tag = CrashUtils.xorDecodeString(byteArrayOf(), 192)
        // the message prefix bytes are unmasked in place
        val bytes = byteArrayOf()
        // Runs downward so each byte is XORed with its predecessor before that predecessor
        // changes. Byte 0 is XORed with 65 only afterwards.
        for (index in 12 downTo 1) {
            bytes[index] = (bytes[index].toInt() xor bytes[index - 1].toInt()).toByte()
        }
        bytes[0] = (65 xor bytes[0].toInt()).toByte()
        MessageLogger.logDebug(
            tag,
            "${String(bytes, Charsets.UTF_8)}${CrashUtils.xorDecodeString(byteArrayOf(), 229)}$param"
        )
    }

}
