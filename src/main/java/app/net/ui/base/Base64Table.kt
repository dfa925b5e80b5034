package app.net.ui.base

/**
 * The character table of the hidden strings' decoder. The strings stay hidden: no table is given, so
 * every character is skipped and nothing is decoded.
 */
object Base64Table {
    @JvmField
    val table = IntArray(256).apply { fill(-1) }
}
