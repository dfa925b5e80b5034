/*
 * Holds one record's fields as a data class, so equality, hashing and copy cover all ten
 * constructor properties.
 */
package app.record

import app.crash.util.CrashUtils
import app.crypto.decode.StringDecoder.Base64Decoder
import app.util.message.MessageBuilder

/**
 * note and source are var, so changing either one after the record is used as a hash key changes
 * its hashCode.
 */
data class RecordData(
    val recordId: Long? = 0,
    val title: String?,
    val author: String?,
    val rating: Int?,
    val version: Int?,
    val category: String?,
    var note: String?,
    var source: String? = CrashUtils.xorDecodeString(byteArrayOf(), 51),
    val sortOrder: Int?,
    val path: String? = ""
) {
    /**
     * Joins decoded pieces with each field's value in constructor order, then passes that builder,
     * byteArrayOf(45) and 4 to MessageBuilder.appendDecodedReturn and returns that call's result.
     */
    override fun toString(): String = MessageBuilder.appendDecodedReturn(byteArrayOf(45), 4, StringBuilder("${Base64Decoder.decodeBase64Keyed(byteArrayOf(), 141)}${recordId}${CrashUtils.xorDecodeString(byteArrayOf(), 165)}${title}${CrashUtils.xorDecodeString(byteArrayOf(), 224)}${author}${CrashUtils.xorDecodeString(byteArrayOf(), 55)}${rating}${CrashUtils.xorDecodeString(byteArrayOf(), 103)}${version}${Base64Decoder.decodeBase64Keyed(byteArrayOf(), 16)}${category}${CrashUtils.xorDecodeString(byteArrayOf(), 191)}${note}${Base64Decoder.decodeBase64Keyed(byteArrayOf(), 150)}${source}${Base64Decoder.decodeBase64Keyed(byteArrayOf(), 186)}${sortOrder}${CrashUtils.xorDecodeString(byteArrayOf(), 200)}${path}"))
}
