/*
 * Returns the daily forecast only when the response status and its daily block's status both equal
 * "ok". A null result or daily block, or any other status, throws a RuntimeException with no
 * message.
 */
package app.location.city

import app.weather.entity.forecast.DailyListResult
import app.weather.entity.forecast.DailyWeather
import io.reactivex.rxjava3.functions.Function

object CityExtractor : Function<DailyListResult<DailyWeather>, DailyWeather> {
    @Throws(Exception::class)
    override fun apply(weatherResponse: DailyListResult<DailyWeather>): DailyWeather {
        return if (weatherResponse.status == "ok" && weatherResponse.result?.daily?.status == "ok")
            weatherResponse.result!!.daily!!
        else throw RuntimeException()
    }
}
