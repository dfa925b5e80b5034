package app.location.city

import app.image.loader.result.Result2
import app.weather.entity.forecast.RealtimeWeather
import o0O0oO0O.OOO0.OOO0.oo000.o00O0oOo_2

object CityResultRelay : o00O0oOo_2<RealtimeWeather> {
    override fun accept(realtimeWeather: RealtimeWeather) {
        // Realtime weather is posted to the fifteen-day cache, wrapped as Loading.
        WeatherRepo.defaultFifteenDaysCache.oooO0o0O(Result2.Loading(realtimeWeather))
    }
}
