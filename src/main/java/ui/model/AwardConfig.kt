/*
 * Award settings of a threshold and a repeatable flag, layered on CachedTime. Equality, hashing
 * and the text form depend only on these two fields.
 */
package ui.model

import app.cache2.CachedTime
import app.crypto.decode.Base64Decoder
import app.util.message.MessageBuilder

class AwardConfig(
    @JvmField var threshold: Int = 50,
    @JvmField var repeatable: Boolean = true
) : CachedTime() {

    /**
     * Only threshold is restored to its default of 50 after the parent refresh, and repeatable
     * keeps its current value.
     */
    override fun refresh() {
        super.refresh()
        threshold = 50
    }

    /**
     * State inherited from CachedTime is ignored, so two configs with different cache state still
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AwardConfig) return false
        return threshold == other.threshold && repeatable == other.repeatable
    }

    /**
     * For example, a threshold of 50 with repeatable true gives 31 * 50 + 1 = 1551.
     */
    override fun hashCode(): Int {
        var result = threshold
        result = 31 * result + if (repeatable) 1 else 0
        return result
    }

    override fun toString(): String {
        val builder = StringBuilder()
            .append(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 197)).append(threshold)
            .append(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 21)).append(repeatable)
        // The final string is whatever MessageBuilder returns after receiving the builder that
        // holds both field values.
        return MessageBuilder.appendDecodedFromLib(byteArrayOf(), 95, builder)
    }
}
