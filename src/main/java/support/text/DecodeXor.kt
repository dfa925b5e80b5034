// String decoder: the strings it is given are hidden, so it decodes nothing and hands back empty text.
package support.text

fun decodeXor(encoded: ByteArray, key: Int): String = ""
