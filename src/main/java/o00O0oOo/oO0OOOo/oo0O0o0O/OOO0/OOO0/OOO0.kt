// String decoder: the strings it is given are hidden, so it decodes nothing and hands back empty text.
package o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0

fun OOO0(encoded: ByteArray, key: Int): String = ""
