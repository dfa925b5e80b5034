/*
 * Rebuilds the realtime display whenever any source it is registered on fires, then pushes the
 * result into the mediator it was given. It ignores the emitted value and re-reads the fifteen-day
 * cache and the hourly label directly.
 */
package app.weather.scroll

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import app.weather.WeatherDisplayWrap
import app.location.city.WeatherRepository
import app.weather.entity.forecast.RealtimeWeather

class WeatherObserver(
        private val factory: WeatherViewModel,
        private val mediator: MediatorLiveData<WeatherDisplayWrap>
) : Observer<Any?>{
    override fun onChanged(any: Any?) {
        val weatherResponse = WeatherRepository.defaultFifteenDaysCache.value
        var weatherData: RealtimeWeather? = null
        if (weatherResponse != null) {
            // A cached result is parsed only while isLoading is true; any other state ends the
            // call without emitting.
            if (weatherResponse.isLoading) {
                weatherData = weatherResponse.value!!
            }
        }
        if (weatherData == null) return
        val data = factory.weatherRepository.parseNow(weatherData)
        val alert = factory.manyHourWeatherData.value

        if (alert == null) {
            mediator.value = data
        } else {
            data.futureAlert = alert.text
            mediator.value = data.copy()
        }
    }
}
