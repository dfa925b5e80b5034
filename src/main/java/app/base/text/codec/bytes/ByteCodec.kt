package app.base.text.codec.bytes

/** Decoder of hidden texts: not written (hidden strings stay hidden), so the bytes stay as they are and the stored text is empty. */
object ByteCodec {
    @JvmStatic
    fun decodeInPlace(bytes: ByteArray, key: Int) {
    }

    @JvmStatic
    fun storedText(): String = ""
}
