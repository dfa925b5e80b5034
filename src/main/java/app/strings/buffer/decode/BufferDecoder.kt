package app.strings.buffer.decode

import java.nio.charset.Charset

/** Decoder of hidden texts: not written (hidden strings stay hidden), so each reads as empty text. */
object BufferDecoder {
    @JvmStatic
    fun decodeString(bytes: ByteArray, key: Int, buffer: ByteArray, charset: Charset): String = ""
}
