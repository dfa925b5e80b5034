/*
 * Publishes the realtime weather to defaultFifteenDaysCache, wrapped as Loading, through setValue,
 * which needs the main thread.
 */
package app.location.city

import app.image.loader.result.Result2
import app.weather.entity.forecast.RealtimeWeather
import io.reactivex.rxjava3.functions.Consumer

object CityResultRelay : Consumer<RealtimeWeather> {
    override fun accept(realtimeWeather: RealtimeWeather) {
        WeatherRepository.defaultFifteenDaysCache.setValue(Result2.Loading(realtimeWeather))
    }
}
