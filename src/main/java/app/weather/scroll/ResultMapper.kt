/*
 * Rx mapping function that casts its input to ForecastResult and returns the owner repository's
 * parseHourly result as R.
 */
package app.weather.scroll

import app.weather.entity.forecast.ForecastResult
import io.reactivex.rxjava3.functions.Function

class ResultMapper<T : Any, R : Any>(private val owner: WeatherViewModel) : Function<T, R> {
    override fun apply(input: T): R {
        val forecastResult = input as ForecastResult
        return owner.weatherRepository.parseHourly(forecastResult) as R
    }
}
