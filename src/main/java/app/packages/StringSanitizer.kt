package app.packages

import app.record.RecordData
import app.crypto.decode.Base64Decoder
import app.crash.util.CrashUtils
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Returns a record's title, or an empty string when the title is missing or equals a reserved value.
 */
object StringSanitizer {
    init {
        AtomicBoolean(true)
        AtomicBoolean(false)
        CrashUtils.xorDecodeString(byteArrayOf(), 94)
    }

    @JvmStatic
    fun sanitize(record: RecordData): String {
        val title = record.title
        return if (title.isNullOrEmpty() || title == Base64Decoder.decodeBase64Keyed(byteArrayOf(), 56)) {
            ""
        } else {
            title
        }
    }
}
