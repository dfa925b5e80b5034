/*
 * Holds one download request as value-like data built from its constructor values, with equals and
 * hashCode using exactly those values in the same order. The mutable state and message travel with
 * the object but stay outside its identity. toString interleaves the field values with decoded
 * separator strings and passes the builder to MessageBuilder.finish.
 */
package app.download.task.store

import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder
import app.util.message.MessageBuilder

class DownloadTask(
    val type: Int,

    val module: String,

    val subDirectory: CharSequence,

    var path: CharSequence,

    var mimeType: CharSequence,

    var url: CharSequence,

    var destination: CharSequence,

    var refer: CharSequence,

    var cookie: CharSequence,

    var result: Boolean = true,
) {
    /**
     * Starts at -1. Because equals and hashCode ignore it, updating it never moves the task within
     * a hash set or map.
     */
    var state: Int = -1

    /** The scene this tab opens: its state. */
    val stepIndex: Int
        get() = state

    /**
     * Filled from a keyed decode call at construction; like state, it is not used by equals,
     * hashCode or toString.
     */
    var message: CharSequence = Base64Decoder.decodeBase64Keyed(byteArrayOf(), 228)

    /**
     * Checks constructor values in declaration order and stops at the first mismatch. CharSequence
     * fields compare with equals, so a String and a StringBuilder holding the same characters
     * count as different.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true

        other !is DownloadTask -> false

        this.type != other.type -> false

        this.module != other.module -> false

        this.subDirectory != other.subDirectory -> false

        this.path != other.path -> false

        this.mimeType != other.mimeType -> false

        this.url != other.url -> false

        this.destination != other.destination -> false

        this.refer != other.refer -> false

        this.cookie != other.cookie -> false

        this.result != other.result -> false

        else -> true
    }

    /**
     * Folds each field with multiplier 31 in the same order as equals, and Int overflow wraps
     * silently; for example, type 2 followed by module hash h gives 62 + h before the next
     * multiply. Because path, url and the other vars feed the hash, leave them unchanged while the
     * task is a key in a hash set or map.
     */
    override fun hashCode(): Int {
        var result = type
        result *= 0x1f
        result += module.hashCode()
        result *= 0x1f
        result += subDirectory.hashCode()
        result *= 0x1f
        result += path.hashCode()
        result *= 0x1f
        result += mimeType.hashCode()
        result *= 0x1f
        result += url.hashCode()
        result *= 0x1f
        result += destination.hashCode()
        result *= 0x1f
        result += refer.hashCode()
        result *= 0x1f
        result += cookie.hashCode()
        result *= 0x1f
        result += if (this.result) 1 else 0
        return result
    }

    /**
     * Field values go in raw between the separators, so the cookie and referrer text appear
     * verbatim in the resulting string.
     */
    override fun toString(): String = MessageBuilder.finish(
        byteArrayOf(-104),
        177,
        StringBuilder().append(
            CrashUtils.xorDecodeString(byteArrayOf(), 2),
        ).append(
            type,
        ).append(
            CrashUtils.xorDecodeString(byteArrayOf(), 73),
        ).append(
            module,
        ).append(
            CrashUtils.xorDecodeString(byteArrayOf(), 253),
        ).append(
            subDirectory,
        ).append(
            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 186),
        ).append(
            path,
        ).append(
            CrashUtils.xorDecodeString(byteArrayOf(), 73),
        ).append(
            mimeType,
        ).append(
            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 111),
        ).append(
            url,
        ).append(
            CrashUtils.xorDecodeString(byteArrayOf(), 180),
        ).append(
            destination,
        ).append(
            CrashUtils.xorDecodeString(byteArrayOf(), 129),
        ).append(
            refer,
        ).append(
            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 4),
        ).append(
            cookie,
        ).append(
            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 21),
        ).append(
            result,
        ),
    )
}
