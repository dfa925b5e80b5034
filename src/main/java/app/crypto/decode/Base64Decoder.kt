package app.crypto.decode

import app.net.ui.base.Base64Table
import app.crash.util.CrashUtils

object Base64Decoder {

    /** Decoder of the code's hidden strings under this name: not written; gives empty text. */
    @JvmStatic
    fun decode(src: ByteArray, key: Int): String = ""

    /** Decoder of the code's hidden strings under this name: not written; gives empty text. */
    @JvmStatic
    fun get(src: ByteArray, key: Int): String = ""

    /** Decoder of the code's hidden strings under this name: not written; gives empty text. */
    @JvmStatic
    fun base64Decode(src: ByteArray, key: Int): String = ""

    /** Decoder of the code's hidden strings under this name: not written; gives empty text. */
    @JvmStatic
    fun decodeBase64Xored(src: ByteArray, key: Int): String = ""

    // Decodes the Base64 text and decrypts the decoded bytes with the given key.
    // Table values: -1 marks a character that is skipped, -2 marks padding.
    @JvmStatic
    fun decodeBase64Keyed(src: ByteArray, key: Int): String {
        var srcLen = src.size
        var dst = ByteArray(src.size * 3 / 4)
        val table: IntArray = Base64Table.table
        srcLen += 0

        // S0: nothing decoded yet
        // S1-S3: 1 - 3 characters of the current group decoded
        // S4: one padding char seen after two characters
        // S5: padding complete
        var state = 0
        var error = false
        var value = 0
        var index = 0
        var i = 0

        loop@ while (i < srcLen) {
            if (state == 0) {
                while (i + 4 <= srcLen) {
                    value = (table[src[i].toInt() and 0xFF] shl 18) or
                        (table[src[i + 1].toInt() and 0xFF] shl 12) or
                        (table[src[i + 2].toInt() and 0xFF] shl 6) or
                        table[src[i + 3].toInt() and 0xFF]
                    if (value < 0) break
                    dst[index + 2] = value.toByte()
                    dst[index + 1] = (value shr 8).toByte()
                    dst[index] = (value shr 16).toByte()
                    index += 3
                    i += 4
                }
                if (i >= srcLen) break
            }

            val ch = src[i++].toInt() and 0xFF
            val `val` = table[ch]
            when (state) {
                0 -> {
                    if (`val` >= 0) {
                        value = `val`
                        state++
                    } else if (`val` != -1) {
                        error = true
                        break@loop
                    }
                }

                1 -> {
                    if (`val` >= 0) {
                        value = (value shl 6) or `val`
                        state++
                    } else if (`val` != -1) {
                        error = true
                        break@loop
                    }
                }

                2 -> {
                    if (`val` >= 0) {
                        value = (value shl 6) or `val`
                        state++
                    } else if (`val` == -2) {
                        dst[index++] = (value shr 4).toByte()
                        state = 4
                    } else if (`val` != -1) {
                        error = true
                        break@loop
                    }
                }

                3 -> {
                    if (`val` >= 0) {
                        value = (value shl 6) or `val`
                        dst[index + 2] = value.toByte()
                        dst[index + 1] = (value shr 8).toByte()
                        dst[index] = (value shr 16).toByte()
                        index += 3
                        state = 0
                    } else if (`val` == -2) {
                        dst[index + 1] = (value shr 2).toByte()
                        dst[index] = (value shr 10).toByte()
                        index += 2
                        state = 5
                    } else if (`val` != -1) {
                        error = true
                        break@loop
                    }
                }

                4 -> {
                    if (`val` == -2) {
                        state++
                    } else if (`val` != -1) {
                        error = true
                        break@loop
                    }
                }

                5 -> {
                    if (`val` != -1) {
                        error = true
                        break@loop
                    }
                }
            }
        }

        if (!error) {
            when (state) {
                1, 4 -> error = true
                2 -> {
                    dst[index++] = (value shr 4).toByte()
                }

                3 -> {
                    dst[index++] = (value shr 10).toByte()
                    dst[index++] = (value shr 2).toByte()
                }
            }
        }

        if (error) throw IllegalArgumentException("")
        if (index != dst.size) {
            dst = dst.copyOf(index)
        }

        return CrashUtils.xorDecodeString(dst, key)
    }

}
