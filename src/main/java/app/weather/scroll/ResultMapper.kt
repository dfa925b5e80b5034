package app.weather.scroll

import app.weather.entity.forecast.ForecastResult
import o0O0oO0O.OOO0.OOO0.oo000.oO0OOOo

class ResultMapper<T, R>(private val owner: WeatherViewModel) : oO0OOOo<T, R> {
    override fun apply(input: T): R {
        // Any input other than a ForecastResult throws ClassCastException here.
        val forecastResult = input as ForecastResult
        return owner.weatherRepository.parseHourly(forecastResult) as R
    }
}
