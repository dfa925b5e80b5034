/*
 * Holds lock-style configuration types and a key name that is computed once, when the object is
 * first accessed. Its initializers run in declaration order: the first init block, then keyName,
 * then the second init block.
 */
package app.boot.tasks

import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder

internal object LockConfig {
    /** One lock style of the online config, picked by its weight. */
    class Style {
        /**
         * type and mode start empty and are only filled by assignment.
         */
        var type: String = ""
        var mode: String = ""
        /**
         * Defaults to 0 until set, and weight() returns this same value.
         */
        var weight: Int = 0
        fun weight(): Int = weight
        override fun toString() = "Style(type=$type, mode=$mode, weight=$weight)"
    }

    init {
        // 该值只被解码，结果不保留
        val bs = byteArrayOf()
        for (i in bs.size - 1 downTo 1) {
            bs[i] = (bs[i].toInt() xor bs[i - 1].toInt()).toByte()
        }
        bs[0] = (148 xor bs[0].toInt()).toByte()
        String(bs, Charsets.UTF_8)
    }

    @JvmField
    val keyName: String = run {
        val bs = byteArrayOf()
        for (i in bs.size - 1 downTo 1) {
            bs[i] = (bs[i].toInt() xor bs[i - 1].toInt()).toByte()
        }
        bs[0] = (218 xor bs[0].toInt()).toByte()
        String(bs, Charsets.UTF_8)
    }

    init {
        CrashUtils.decode(byteArrayOf(), 57)
        Base64Decoder.decodeBase64Keyed(byteArrayOf(), 10)
        Base64Decoder.decodeBase64Keyed(byteArrayOf(), 246)
    }
}
