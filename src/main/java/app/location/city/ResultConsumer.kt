/*
 * Wraps each ForecastResult it receives in Result2.Loading and sets it as the hourly cache's
 * value, doing nothing else.
 */
package app.location.city

import app.image.loader.result.Result2
import app.weather.entity.forecast.ForecastResult
import io.reactivex.rxjava3.functions.Consumer

/**
 * 处理结果消费者.
 *
 */
object ResultConsumer : Consumer<ForecastResult> {
    override fun accept(forecastResult: ForecastResult) {
        WeatherRepository.defaultHourlyCache.setValue(
            Result2.Loading(forecastResult)
        )
    }
}
