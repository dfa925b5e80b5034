package app.weather.scroll

/**
 * The home page's scroll state that the header follows: the top background's alpha and which of
 * the dark (black) or light (white) header styles applies. It is [Scroll] under the name the
 * scroll listener and the header use.
 */
typealias ScrollState = Scroll
