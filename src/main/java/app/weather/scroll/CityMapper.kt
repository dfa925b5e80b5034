/*
 * Rx mapping function that casts its input to RealtimeWeather and returns the owner repository's
 * parseNow result as R.
 */
package app.weather.scroll

import app.weather.entity.forecast.RealtimeWeather
import io.reactivex.rxjava3.functions.Function

class CityMapper<T : Any, R : Any>(private val owner: WeatherViewModel) : Function<T, R> {
    override fun apply(input: T): R {
        val data = input as RealtimeWeather
        return owner.weatherRepository.parseNow(data) as R
    }
}
