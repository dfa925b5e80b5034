/*
 * Holds three mutable strings with value equality over all three fields in order, and the
 * no-argument constructor sets each of them to "".
 */
package app.util.common.tuple

import app.crash.util.o00O0O0o

class HourlyForecast(
    var first: String,
    var second: String,
    var third: String
) {

    constructor() : this("", "", "")

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HourlyForecast) return false

        if (first != other.first) return false
        if (second != other.second) return false
        if (third != other.third) return false

        return true
    }

    /**
     * Uses the same 31-multiplier scheme as equals' field order, so ("a","b","c") and
     * ("b","a","c") normally hash differently.
     */
    override fun hashCode(): Int {
        var result = first.hashCode()
        result = 31 * result + second.hashCode()
        result = 31 * result + third.hashCode()
        return result
    }

    override fun toString(): String {
        val builder = StringBuilder()
            .append(o00O0O0o.oOoo0oO0(byteArrayOf(), 175)).append(first)
            .append(o00O0O0o.oOoo0oO0(byteArrayOf(), 81)).append(second)
            .append(o00O0O0o.oOoo0oO0(byteArrayOf(), 50))
            .append(third)
        return o00O0oOo.oO0OOOo.oo000.OOO0.OOO0.o00OoO(byteArrayOf(), 118, builder)
    }
}
