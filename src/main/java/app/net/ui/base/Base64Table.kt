package app.net.ui.base

/**
 * The decoding table of the app's hidden strings; it decodes nothing (every character is skipped).
 */
object Base64Table {
    @JvmField
    val table = IntArray(256) { -1 }
}
