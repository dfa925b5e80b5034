package app.crypto.decode.core.util

/** Decoder of the code's hidden strings under this name: not written; gives empty text. */
object StringDecoder {
    @JvmStatic
    fun decode(src: ByteArray, key: Int): String = ""
}
