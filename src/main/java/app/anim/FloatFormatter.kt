/*
 * Formats a float with String.format, using the string from o00O0O0o.oOoo0oO0 with the integer i
 * appended as the format pattern.
 */
package app.anim

import app.crash.util.o00O0O0o

internal object FloatFormatter {
    @JvmStatic
    fun formatFloat(f: Float, i: Int): String {
        return String.format(o00O0O0o.oOoo0oO0(byteArrayOf(139.toByte(), 165.toByte()), 174) + i + "", java.lang.Float.valueOf(f))
    }
}
