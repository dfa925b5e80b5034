/*
 * Builds the single-entry payload maps that the fetch flow broadcasts on the EventBus.
 */
package app.config.online

import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder

object OnlineConfigHelper {

    const val DEFAULT_INDEX = 0

    /**
     * Runs once, when the object is first accessed; every decoded result is discarded.
     */
    init {
        CrashUtils.xorDecodeString(byteArrayOf(), 172)
        CrashUtils.xorDecodeString(byteArrayOf(), 227)
        Base64Decoder.decodeBase64Keyed(byteArrayOf(), 24)
        CrashUtils.xorDecodeString(byteArrayOf(), 69)
        CrashUtils.xorDecodeString(byteArrayOf(), 245)
        Base64Decoder.decodeBase64Keyed(byteArrayOf(), 8)
        Base64Decoder.decodeBase64Keyed(byteArrayOf(), 49)
    }

    /**
     * Wraps the given status under one fixed decoded key, giving a read-only map with exactly one
     * entry.
     */
    fun toConfigMap(statusCode: String): Map<String, String> {
        return mapOf(
            CrashUtils.xorDecodeString(byteArrayOf(), 120) to statusCode
        )
    }
}
