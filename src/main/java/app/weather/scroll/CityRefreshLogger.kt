package app.weather.scroll

import app.weather.common.base.logs.xlog.Logger2
import app.weather.WeatherDisplayWrap

class CityRefreshLogger(private val owner: WeatherViewModel) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val weather = value as WeatherDisplayWrap
        Logger2.info("refreshWeatherForCity: $weather")
        // The display is stored before merging so the merge includes it.
        owner.realtimeDisplayLive.oooO0o0O(weather)
        WeatherViewModel.mergeWeatherDatas(owner)
    }
}
