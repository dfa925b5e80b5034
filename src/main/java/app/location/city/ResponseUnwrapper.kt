package app.location.city

import app.weather.entity.forecast.ForecastResponse
import o0O0oO0O.OOO0.OOO0.oo000.oO0OOOo

object ResponseUnwrapper : oO0OOOo<ForecastResponse, Any?> {
    @Throws(Exception::class)
    override fun apply(weatherResponse: ForecastResponse): Any? {
        // Both the top-level and hourly status must be "ok"; otherwise the call throws without a
        // message.
        return if (weatherResponse.status == "ok" && weatherResponse.result?.hourly?.status == "ok")
            // The response's serverTime is copied onto the hourly data before it is returned.
            weatherResponse.result!!.hourly?.apply { serverTime = weatherResponse.serverTime }
        else throw RuntimeException()
    }
}
