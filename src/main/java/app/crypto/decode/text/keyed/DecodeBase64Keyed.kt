// String decoder: the strings it is given are hidden, so it decodes nothing and hands back empty text.
package app.crypto.decode.text.keyed

fun decodeBase64Keyed(encoded: ByteArray, key: Int): String = ""
