// String decoder: the strings it is given are hidden, so it decodes nothing and hands back empty text.
package app.strings.codec.xor

fun appendDecodedStringReturn(encoded: ByteArray, key: Int, target: StringBuilder, value: Any?): String = target.append(value).toString()
