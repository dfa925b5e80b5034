package app.common.util.text.codec

/** Decoder of the app's hidden strings: not written (hidden strings stay hidden), the bytes stay as they are. */
object ByteDecoder {
    @JvmStatic
    fun decode(bytes: ByteArray, key: Int) {
    }

    @JvmStatic
    fun eventName(): String = ""
}
