/*
 * Groups a source id and version, two NoticeData keys, a label, Notice entries and Marker sources
 * into a value whose equality and hash span all seven fields.
 */
package app.cache.meta

import app.feature.main.data.notice.entity.NoticeData
import app.crypto.decode.Base64Decoder
import app.util.message.MessageBuilder

class CacheRecord(
    val sourceId: Int,
    val sourceVersion: Int,
    val primaryKey: NoticeData,
    val secondaryKey: NoticeData,
    val label: String,
    val entries: List<Notice>,
    val sources: List<Marker>
) {

    /**
     * Seeds with sourceId and folds the rest with 31 in declaration order, delegating to
     * NoticeData and list hashCode, which mixes element hashes in order.
     */
    override fun hashCode(): Int {
        var result = sourceId
        result = 31 * result + sourceVersion
        result = 31 * result + primaryKey.hashCode()
        result = 31 * result + secondaryKey.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + entries.hashCode()
        result = 31 * result + sources.hashCode()
        return result
    }

    override fun toString(): String {
        val builder = StringBuilder().append(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 19)).append(sourceId).append(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 46)).append(sourceVersion).append(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 250)).append(primaryKey).append(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 128)).append(secondaryKey).append(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 79)).append(label).append(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 244)).append(entries).append(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 20)).append(sources)
        // Field values alternate with decoded text pieces; MessageBuilder finishes the string from
        // the builder.
        return MessageBuilder.appendDecodedReturn(byteArrayOf(-126), 171, builder)
    }

    /**
     * Checks the Int fields before the keys and lists; list equality is element-wise, so the same
     * entries in another order are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CacheRecord) return false

        if (sourceId != other.sourceId) return false
        if (sourceVersion != other.sourceVersion) return false
        if (primaryKey != other.primaryKey) return false
        if (secondaryKey != other.secondaryKey) return false
        if (label != other.label) return false
        if (entries != other.entries) return false
        return sources == other.sources
    }
}
