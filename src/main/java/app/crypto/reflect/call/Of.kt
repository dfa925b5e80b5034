// String decoder: the strings it is given are hidden, so it decodes nothing and hands back empty text.
package app.crypto.reflect.call

fun of(encoded: ByteArray, key: Int, target: android.content.res.Resources): android.util.DisplayMetrics = target.displayMetrics
