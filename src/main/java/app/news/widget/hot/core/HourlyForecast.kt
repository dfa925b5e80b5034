/*
 * Offers lazyFactory, a Lazy whose initializer constructs a HourlyForecast instance.
 */
package app.news.widget.hot.core

import core.common.util.delegate.createLazy

class HourlyForecast {

    companion object {
        @JvmField
        val lazyFactory: Lazy<HourlyForecast> = createLazy { HourlyForecast() }
    }
}
