/*
 * A snapshot of scroll appearance: a fixed alpha plus the mutable isBlack and isWrite flags.
 */
package app.weather.scroll

data class Scroll(
        val alpha: Float,
        var isBlack: Boolean,
        var isWrite: Boolean
)
