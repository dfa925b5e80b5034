/*
 * Wraps each DailyWeather in a Loading result and posts it to
 * WeatherRepository.defaultRealTimeWeatherCache, the same target ErrorLogConsumer posts errors to.
 */
package app.location.city

import app.image.loader.result.Result2
import app.weather.entity.forecast.DailyWeather
import io.reactivex.rxjava3.functions.Consumer

object RegeoResultPublisher: Consumer<DailyWeather> {
    override fun accept(result: DailyWeather) {
        WeatherRepository.defaultRealTimeWeatherCache
            .postValue(Result2.Loading(result))
    }
}
