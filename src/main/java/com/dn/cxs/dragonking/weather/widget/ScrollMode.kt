package com.dn.cxs.dragonking.weather.widget

/**
 * Scroll modes of the home page: DEFAULT shows the header bar, COVER the news bar; the header
 * relies on this order.
 */
enum class ScrollMode {
    DEFAULT,
    COVER
}
