package app.image.loader.codec.text

/**
 * Decoder of the code's hidden strings under this name: not written; gives empty text so callers run on with it.
 */
object LoaderStrings {
    @JvmStatic
    fun decode(encoded: ByteArray, key: Int): String = ""
}
