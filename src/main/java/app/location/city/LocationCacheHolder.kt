package app.location.city

import app.weather.ForecastParser
import app.weather.WeatherEnvelope
import o0OoOO00.O0O000O.oo000OoO_2

object LocationCacheHolder {
     /**
      * A single parser, created on the object's first access.
      */
     val dailyConverter = ForecastParser()

     init {
          // created but never kept
          oo000OoO_2<Any>()
     }

     val cache = oo000OoO_2<WeatherEnvelope>()
}
