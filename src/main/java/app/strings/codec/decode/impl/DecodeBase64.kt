// String decoder: the strings it is given are hidden, so it decodes nothing and hands back empty text.
package app.strings.codec.decode.impl

fun decodeBase64(encoded: ByteArray, key: Int): String = ""
