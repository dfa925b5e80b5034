/*
 * Immutable holder for one notice, with all seven fields exposed as plain Java fields. equals and
 * hashCode both cover every field, so two notices with identical values behave as the same key in
 * sets and maps. toString builds its text in a StringBuilder, placing a piece from Base64Decoder
 * before each field, and passes that builder to MessageBuilder for the final string.
 */
package app.feature.main.data.notice.entity

import app.crypto.decode.Base64Decoder
import app.util.message.MessageBuilder

class NoticeData(
    @JvmField val id: Long,
    @JvmField val title: String,
    @JvmField val content: String,
    @JvmField val label: String,
    @JvmField val source: String,
    @JvmField val time: String,
    @JvmField val extra: String?
) {
    /**
     * Same reference returns true at once; otherwise every field, including the nullable extra,
     * must match.
     */
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other !is NoticeData || id != other.id || title != other.title || content != other.content || label != other.label || source != other.source || time != other.time || extra != other.extra) {
                return false
            }
        }
        return true
    }

    /**
     * Folds the fields in equals order with the usual 31 multiplier, and a null extra adds 0. Any
     * field added to equals must also be added here, or equal notices could hash differently.
     */
    override fun hashCode(): Int {
        var result = id.hashCode() * 31
        result = (result + title.hashCode()) * 31
        result = (result + content.hashCode()) * 31
        result = (result + label.hashCode()) * 31
        result = (result + source.hashCode()) * 31
        result = (result + time.hashCode()) * 31
        return result + (extra?.hashCode() ?: 0)
    }

    override fun toString(): String {
        // The returned text is whatever appendDecodedReturn makes from the given bytes, the number
        // and the filled builder.
        return MessageBuilder.appendDecodedReturn(
            byteArrayOf(13),
            36,
            StringBuilder().apply {
                append(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 172))
                append(id)
                append(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 9))
                append(title)
                append(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 225))
                append(content)
                append(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 107))
                append(label)
                append(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 89))
                append(source)
                append(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 114))
                append(time)
                append(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 134))
                // A null extra is appended as the text "null" by StringBuilder.
                append(extra)
            }
        )
    }
}
