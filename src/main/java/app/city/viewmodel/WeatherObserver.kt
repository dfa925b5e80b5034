/*
 * Rebuilds the display value whenever the fifteen-day cache or the owner's pageData changes: null
 * unless the cache holds a loading result, otherwise parseNow's output, with pageData's text set
 * as futureAlert when present.
 */
package app.city.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import app.location.city.WeatherRepository
import app.weather.WeatherDisplayWrap

class WeatherObserver(
    val owner: WeatherViewModel,
    val result: MediatorLiveData<WeatherDisplayWrap?>
) : Observer<Any?> {
    override fun onChanged(other: Any?) {
        // 当前
        val realtime = WeatherRepository.defaultFifteenDaysCache.value
            .let { if (it != null && it.isLoading) it.value!! else null }
            ?: return result.setValue(null)
        val display = owner.weatherMapper.parseNow(realtime)

        // 如果有未来天气提醒，则拼接一下
        val future = owner.pageData.value
            ?: return result.setValue(display)

        display.futureAlert = future.text
        return result.setValue(display.copy())
    }
}
