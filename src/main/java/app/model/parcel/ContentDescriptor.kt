/*
 * Holds a key and value plus mutable title, link and image fields; only the key decides the
 * numeric kind.
 */
package app.model.parcel

import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder

class ContentDescriptor(val key: String, val value: String) {
    var title: String = ""
    var subtitle: String = ""
    var description: String = ""
    var url: String = ""
    var imageUrl: String = ""
    var iconUrl: String = ""
    var fallbackUrl: String = Base64Decoder.decodeBase64Keyed(byteArrayOf(), 238)

    /**
     * Recomputed on each read by comparing key against two decoded strings: 1 or 2 on a match,
     * else 0.
     */
    val kind: Int
        get() = when (key) {
            CrashUtils.xorDecodeString(byteArrayOf(), 240) -> 1
            CrashUtils.xorDecodeString(byteArrayOf(), 146) -> 2
            else -> 0
        }

    fun matchesKind(expectedKind: Int): Boolean = kind == expectedKind
}
