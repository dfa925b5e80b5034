/*
 * Callback that parses a received DailyWeather through the owner's repository.
 */
package app.weather.scroll

import app.weather.entity.forecast.DailyWeather

class StateUpdateHandler(private val owner: WeatherViewModel) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // A value that is not a DailyWeather fails this cast before either LiveData is updated.
        val result = value as DailyWeather
        val parseResult = owner.weatherRepository.parseDaily(result)
        val hourlyData =
            owner.weatherRepository.parseDailyItems(result)
        // The parsed item list goes to hourlyWeatherList and the daily result goes to
        // weatherStatus.
        owner.hourlyWeatherList.value = hourlyData
        owner.weatherStatus.value = parseResult
    }
}
