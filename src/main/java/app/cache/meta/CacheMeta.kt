/*
 * Carries paging and retry state for cache work, compared and hashed by value over all five
 * fields.
 */
package app.cache.meta

import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder
import app.util.message.MessageBuilder
import java.util.Date

/**
 * timestampMillis defaults to the current clock, so default-built instances from different
 * milliseconds are unequal.
 */
class CacheMeta(
    val timestampMillis: Long = Date().time,
    val pageSize: Int = 50,
    var pageNumber: Int = 0,
    var retryCount: Int = 0,
    var flags: Int= 0
) {

    /**
     * Multiplies by 31 and adds each field in order: timestamp 0, pageSize 50, rest 0 gives 50,
     * 1550, 48050, 1489550. The var fields feed the hash, so mutating them shifts it.
     */
    override fun hashCode(): Int {
        var result = timestampMillis.hashCode()
        result = 31 * result + pageSize
        result = 31 * result + pageNumber
        result = 31 * result + retryCount
        result = 31 * result + flags
        return result
    }

    override fun toString(): String {
        // Appends each field after a decoded text piece; MessageBuilder returns the final string.
        val builder = StringBuilder().append(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 108)).append(timestampMillis).append(CrashUtils.xorDecodeString(byteArrayOf(), 137)).append(pageSize).append(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 243)).append(pageNumber).append(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 249)).append(retryCount).append(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 118)).append(flags)
        return MessageBuilder.appendDecodedFromLib(byteArrayOf(), 203, builder)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CacheMeta) return false

        if (timestampMillis != other.timestampMillis) return false
        if (pageSize != other.pageSize) return false
        if (pageNumber != other.pageNumber) return false
        if (retryCount != other.retryCount) return false
        return flags == other.flags
    }
}
