package app.scroll.listener

import com.dn.cxs.dragonking.weather.widget.ScrollMode

/**
 * Follows the home page's scrolling: each scroll position and each change of scroll mode.
 */
interface ScrollListener {
    fun onScrolled(dx: Int, dy: Int)

    fun onScrollModeChanged(state: ScrollMode)
}
