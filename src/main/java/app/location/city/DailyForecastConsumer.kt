package app.location.city

import app.repo.kv.lite.KvStore
import app.image.loader.result.Result2
import app.weather.entity.forecast.DailyWeather
import o0O0oO0O.OOO0.OOO0.oo000.o00O0oOo_2

/**
 * 每日天气预报消费者.
 */
class DailyForecastConsumer(val code: String) : o00O0oOo_2<DailyWeather> {

    override fun accept(t: DailyWeather) {
        WeatherRepository.defaultRealTimeWeatherCache.oooO0o0O(Result2.Loading(t))

        // Persisting runs only for a non-empty code, which ends the store key.
        if (code.isNotEmpty()) {
            // A null cache value or null data skips the write.
            WeatherRepository.defaultRealTimeWeatherCache.oo000()?.data?.let {
                o0O0oO0O.OOO0.OOO0.o0ooo000.OOO0.o0000oO(
                    KvStore.instance.dao()
                        .cache("api:weather:fifteendays:$code", it),
                    null, CacheSavedCallback, 1
                )
            }
        }
    }

}
