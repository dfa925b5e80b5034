/*
 * Returns the hourly forecast only when the envelope status and the hourly status both equal "ok".
 * It first copies the envelope's serverTime onto that same hourly object. A null result or hourly
 * block, or any other status, throws.
 */
package app.location.city

import app.weather.entity.forecast.ForecastResult
import app.weather.entity.forecast.HourlyResult
import io.reactivex.rxjava3.functions.Function

object ResponseUnwrapper : Function<HourlyResult<ForecastResult>, ForecastResult> {
    @Throws(Exception::class)
    override fun apply(weatherResponse: HourlyResult<ForecastResult>): ForecastResult {
        return if (weatherResponse.status == "ok" && weatherResponse.result?.hourly?.status == "ok")
            weatherResponse.result!!.hourly!!.apply { serverTime = weatherResponse.serverTime }
        else throw RuntimeException()
    }
}
