/*
 * Maps each DailyWeather to whatever LocationCacheHolder.dailyConverter.parseDaily returns, typed
 * only as Any.
 */
package app.location.city

import app.weather.entity.forecast.DailyWeather
import io.reactivex.rxjava3.functions.Function

object SubItemMapper: Function<DailyWeather, Any> {
    override fun apply(dailyWeather: DailyWeather): Any {
        return LocationCacheHolder.dailyConverter.parseDaily(dailyWeather)
    }

}
