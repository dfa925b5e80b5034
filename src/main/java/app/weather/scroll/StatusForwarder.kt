/*
 * Callback that stores a received SkyConLabel in manyHourWeatherLive, then has the owner merge
 * weather data.
 */
package app.weather.scroll

import app.weather.SkyConLabel

class StatusForwarder(private val owner: WeatherViewModel) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val label = value as SkyConLabel
        owner.manyHourWeatherLive.value = label
        WeatherViewModel.mergeWeatherDatas(owner)
    }
}
