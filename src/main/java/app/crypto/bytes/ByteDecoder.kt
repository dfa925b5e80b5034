package app.crypto.bytes

import java.nio.charset.Charset

/** Decoder of the app's hidden strings: not written (hidden strings stay hidden), returns empty text. */
object ByteDecoder {
    @JvmStatic
    fun decode(bytes: ByteArray, key: Int, out: ByteArray, charset: Charset): String = ""
}
