package app.weather.scroll

import app.weather.entity.forecast.RealtimeWeather
import o0O0oO0O.OOO0.OOO0.oo000.oO0OOOo

class CityMapper<T, R>(private val owner: WeatherViewModel) : oO0OOOo<T, R> {
    override fun apply(input: T): R {
        val data = input as RealtimeWeather
        // Unchecked cast; a mismatched R fails only where the result is used.
        return owner.weatherRepository.parseNow(data) as R
    }
}
