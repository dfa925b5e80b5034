package app.news.widget.hot.core

import lib.image.core.ImageLoader

class HourlyForecast {

    companion object {
        @JvmField
        val lazyFactory: Lazy<HourlyForecast> = ImageLoader.createLazy { HourlyForecast() }
    }
}
