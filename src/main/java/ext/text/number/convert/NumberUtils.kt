package ext.text.number.convert

/** Parses numbers shown as text. */
object NumberUtils {
    /** The number [text] holds, or null when it holds none. */
    @JvmStatic
    fun parseFloatOrNull(text: String): Float? = text.trim().toFloatOrNull()
}
