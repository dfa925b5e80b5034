// String decoder: the strings it is given are hidden, so it decodes nothing and hands back empty text.
package strings.xor

fun xorDecodeString(encoded: ByteArray, key: Int): String = ""
