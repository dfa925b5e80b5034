package app.location.city

import app.image.loader.result.Result2
import app.weather.entity.forecast.ForecastResult
import o0O0oO0O.OOO0.OOO0.oo000.o00O0oOo_2

/**
 * 处理结果消费者.
 *
 */
object ResultConsumer : o00O0oOo_2<ForecastResult> {
    /**
     * Each forecast is wrapped as Result2.Loading before going into the hourly cache.
     */
    override fun accept(forecastResult: ForecastResult) {
        WeatherRepository.defaultHourlyCache.oooO0o0O(
            Result2.Loading(forecastResult)
        )
    }
}
