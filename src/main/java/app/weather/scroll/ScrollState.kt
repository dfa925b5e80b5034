package app.weather.scroll

/**
 * The home page's scroll state that the header follows: the top background's alpha and which of
 * the dark (black) or light (white) header styles applies.
 */
data class ScrollState(val alpha: Float, val isBlack: Boolean, val isWrite: Boolean)
