package app.secure.cipher.bytes

import java.nio.charset.Charset

/** Decoder of the app's hidden strings: not written (hidden strings stay hidden), it returns empty text. */
object BytesCipher {
    @JvmStatic
    fun decode(bytes: ByteArray, key: Int, out: ByteArray, charset: Charset): String = ""
}
