/*
 * Wraps an ad identifier string so that equality and hashing depend only on that string, and
 * prints it between a decoded prefix and ')'.
 */
package app.ad.model

import app.crypto.decode.Base64Decoder

class AdId(val adId: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdId) return false
        return adId == other.adId
    }

    override fun hashCode(): Int {
        return adId.hashCode()
    }

    override fun toString(): String {
        return buildString {
            append(Base64Decoder.decode(byteArrayOf(), 149))
            append(adId)
            append(')')
        }
    }

}
