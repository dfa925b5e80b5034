/*
 * Holds one ForecastParser and one LiveData of WeatherEnvelope, both created when the object is
 * first accessed.
 */
package app.location.city

import app.weather.ForecastParser
import app.weather.WeatherEnvelope
import androidx.lifecycle.MutableLiveData

object LocationCacheHolder {
     val dailyConverter = ForecastParser()

     init {
          // created but never kept
          MutableLiveData<Any>()
     }

     val cache = MutableLiveData<WeatherEnvelope>()
}
