/*
 * Builds a label for a timestamp: the prefix, then an appendDecoded step given the TTL in seconds
 * (or decoded fallback text when the TTL is -1), a decoded separator, and one of two decoded texts
 * chosen by whether the timestamp is within the TTL of now.
 */
package app.props.console

import app.crypto.decode.Base64Decoder
import app.crypto.outline.StringBuilderOutlines
import itsprops.hclash.xorDecodeString
import io.reactivex.rxjava3.functions.Function

class CacheAgeLabelFormatter(
    private val ttlSeconds: Long,
    private val prefix: String
) : Function<Long, String> {
    override fun apply(timestamp: Long): String {
        val cacheTtlSeconds = ttlSeconds
        // The difference is absolute, so future stamps count too. For example, with a TTL of 60
        // and a stamp 30 000 ms old, 30 < 60 gives cached. A TTL of zero or less is never cached.
        val isCached = cacheTtlSeconds > 0 &&
            Math.abs(System.currentTimeMillis() - timestamp) / 1000 < cacheTtlSeconds
        return buildString {
            append(prefix)
            StringBuilderOutlines.appendDecoded(byteArrayOf(), 9, this, if (cacheTtlSeconds != -1L) cacheTtlSeconds.toString() else xorDecodeString(byteArrayOf(), 204))
            append(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 159))
            append(if (isCached) xorDecodeString(byteArrayOf(), 143) else Base64Decoder.decodeBase64Keyed(byteArrayOf(), 116))
        }
    }
}
