/*
 * Wraps each PrecipitationDetail in a Loading result and posts it to
 * WeatherRepository.defaultRealTimeCache, not to defaultRealTimeWeatherCache.
 */
package app.location.city

import app.image.loader.result.Result2
import app.weather.entity.forecast.PrecipitationDetail
import io.reactivex.rxjava3.functions.Consumer

object ResultPublisher: Consumer<PrecipitationDetail> {
    override fun accept(result: PrecipitationDetail) {
        WeatherRepository.defaultRealTimeCache
            .postValue(Result2.Loading(result))
    }
}
