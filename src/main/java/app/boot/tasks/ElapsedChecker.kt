/*
 * Acts as an RxJava Function that reports whether more than a threshold of seconds has passed
 * since a stored millisecond timestamp, and logs the threshold and elapsed seconds on every call.
 */
package app.boot.tasks

import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder
import io.reactivex.rxjava3.functions.Function
import kotlin.math.abs

class ElapsedChecker<T, R>(
    private val thresholdSeconds: Long
) : Function<Any, Boolean> {

    override fun apply(storedTimestamp: Any): Boolean {
        // The input must be a boxed Long in epoch milliseconds; any other type makes this cast
        // throw.
        val lastTimestamp = storedTimestamp as Long
        val now = System.currentTimeMillis()
        // abs treats a timestamp in the future the same as one in the past; for example, 90500 ms
        // apart gives 90 seconds after integer division.
        val elapsedSeconds = abs(now - lastTimestamp) / 1000L

        val log = LogRegistry.createDefaultLog()
        // Decodes the message prefix in place
        val prefixBytes = byteArrayOf()
        var index = 9
        while (index >= 1) {
            val previous = index - 1
            prefixBytes[index] = (prefixBytes[index].toInt() xor prefixBytes[previous].toInt()).toByte()
            index = previous
        }
        prefixBytes[0] = (0x90 xor prefixBytes[0].toInt()).toByte()

        log.info(
            String(prefixBytes, Charsets.UTF_8) +  CrashUtils.xorDecodeString(byteArrayOf(), 114) + thresholdSeconds + Base64Decoder.decodeBase64Keyed(byteArrayOf(), 59) + elapsedSeconds + "]"
        )

        // The comparison is strict: with a threshold of 90, exactly 90 elapsed seconds returns
        // false.
        return elapsedSeconds > thresholdSeconds
    }
}
