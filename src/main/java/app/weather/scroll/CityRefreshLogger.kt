/*
 * Callback that logs a received WeatherDisplayWrap and stores it in the owner's
 * realtimeDisplayLive.
 */
package app.weather.scroll

import app.logs.xlog.Logger2
import app.weather.WeatherDisplayWrap

class CityRefreshLogger(private val owner: WeatherViewModel) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val weather = value as WeatherDisplayWrap
        Logger2.info("refreshWeatherForCity: $weather")
        owner.realtimeDisplayLive.value = weather
        // The merge is called only after the new value is stored, so it runs with the current
        // realtime value in place.
        WeatherViewModel.mergeWeatherDatas(owner)
    }
}
