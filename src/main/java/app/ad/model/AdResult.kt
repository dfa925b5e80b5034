/*
 * Pairs a value of any type with its ad status and a text label; equality and hashing cover all
 * three fields.
 */
package app.ad.model

import app.crypto.decode.Base64Decoder
import com.vellafen.api.biz.ad.entity.ad.AdStatus
import app.crash.util.o00O0O0o

class AdResult<T>(
    @JvmField val value: T,
    @JvmField val status: AdStatus,
    @JvmField val label: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdResult<*>) return false
        return value == other.value && status == other.status && label == other.label
    }

    override fun hashCode(): Int {
        // A null value hashes as 0; for example, status hash 5 and label hash 7 give (0*31+5)*31+7
        // = 162.
        return ((((value?.hashCode() ?: 0) * 31) + status.hashCode()) * 31) + label.hashCode()
    }

    override fun toString(): String {
        return buildString {
            append(Base64Decoder.decode(byteArrayOf(), 246))
            append(value)
            append(Base64Decoder.decode(byteArrayOf(), 202))
            append(status)
            append(o00O0O0o.oOoo0oO0(byteArrayOf(), 97))
            append(label)
            append(')')
        }
    }

}
