// String decoder: the strings it is given are hidden, so it decodes nothing and hands back empty text.
package guard.strings

fun xorDecodeString(encoded: ByteArray, key: Int): String = ""
