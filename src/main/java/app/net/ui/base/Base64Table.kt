package app.net.ui.base

/**
 * The character table of the hidden strings' decoder. The strings stay hidden: no table is given, so
 * every character is skipped and nothing is decoded.
 *
 * Filled without an init lambda: Kotlin 2.1.0 miscompiles `IntArray(n) { .. }` in this object's
 * static initializer when a file read before this one uses the field (a VerifyError at run time).
 */
object Base64Table {
    @JvmField
    val table = IntArray(256).apply { fill(-1) }
}
