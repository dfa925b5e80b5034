package app.location.city

import app.weather.entity.forecast.DailyResponse
import o0O0oO0O.OOO0.OOO0.oo000.oO0OOOo

object CityExtractor : oO0OOOo<DailyResponse, Any?> {
    @Throws(Exception::class)
    override fun apply(weatherResponse: DailyResponse): Any? {
        // Both statuses must equal "ok"; any other combination throws a RuntimeException with no
        // message.
        return if (weatherResponse.status == "ok" && weatherResponse.result?.daily?.status == "ok")
            weatherResponse.result!!.daily
        else throw RuntimeException()
    }
}
