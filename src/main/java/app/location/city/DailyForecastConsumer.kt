/*
 * Publishes each daily forecast to the real-time weather cache as a Result2.Loading. When code is
 * non-empty, it also stores the cache's current inner value under a key built from code, ignoring
 * the write result.
 */
package app.location.city

import app.repo.kv.lite.KvStore
import app.image.loader.result.Result2
import app.weather.entity.forecast.DailyWeather
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.kotlin.subscribeBy

/**
 * 每日天气预报消费者.
 */
class DailyForecastConsumer(val code: String) : Consumer<DailyWeather> {

    override fun accept(t: DailyWeather) {
        WeatherRepository.defaultRealTimeWeatherCache.setValue(Result2.Loading(t))

        // An empty code skips the store, and a null cache value also skips it.
        if (code.isNotEmpty()) {
            WeatherRepository.defaultRealTimeWeatherCache.value?.value?.let {
                KvStore.rxDelegate.putObjectAsync("api:weather:fifteendays:$code", it)
                    .subscribeBy(onSuccess = ResultDiscarder)
            }
        }
    }

}
