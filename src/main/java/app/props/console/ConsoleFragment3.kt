/*
 * Maps a timestamp to a label for RxJava: the prefix, then the timeout text, then one of two
 * messages chosen by whether the timestamp lies within timeoutSeconds of now.
 */
package app.props.console

import app.crypto.decode.Base64Decoder
import app.util.message.MessageBuilder
import app.crash.util.CrashUtils
import io.reactivex.rxjava3.functions.Function

class ElapsedLabelMapper(
    val timeoutSeconds: Long,
    val prefix: String
) : Function<Long, String> {

    override fun apply(timestamp: Long): String {
        var message = CrashUtils.decodeString(byteArrayOf(), 97)
        // A timeout of zero or below keeps the first message. Example: timeout 30 and a timestamp
        // 10,500 ms ago gives 10 < 30, so the second message is used.
        if (timeoutSeconds > 0L) {
            val currentTime = System.currentTimeMillis()
            // Seconds elapsed since the timestamp, compared with the timeout.
            if ((Math.abs(currentTime - timestamp) / 1000L) < timeoutSeconds) {
                message = Base64Decoder.decodeBase64Keyed(byteArrayOf(), 216)
            }
        }
        // Only -1 is swapped for decoded text; other negatives, such as -5, print as digits.
        val timeoutStr: String =
            if (timeoutSeconds != -1L) timeoutSeconds.toString() else Base64Decoder.decodeBase64Keyed(
                byteArrayOf(),
                65
            )
        val builder = StringBuilder()
        builder.append(prefix)
        MessageBuilder.appendDecodedString(byteArrayOf(), 65, builder, timeoutStr)
        return MessageBuilder.appendDecodedStringReturn(byteArrayOf(), 131, builder, message)
    }
}
