/*
 * Reports a failed config fetch by printing the stack trace and logging it under a fixed tag.
 */
package app.net.config.loader

import app.logs.xlog.Logger2

internal object ErrorLogger : (Throwable) -> Unit {
    override fun invoke(th: Throwable) {
        val tag = app.crypto.decode.Base64Decoder.decodeBase64Keyed(byteArrayOf(), 11)
        th.printStackTrace()
        Logger2.errorTagged(tag, th.stackTraceToString())
        return Unit
    }
}
