/*
 * Map step that takes the realtime payload out of an air-quality response.
 */
package app.location.city

import app.weather.entity.forecast.AirQualityResult
import app.weather.entity.forecast.RealtimeWeather
import io.reactivex.rxjava3.functions.Function

/** 拆包逻辑，用于处理请求后的数据 */
object ResponseUnwrapper2:Function<AirQualityResult<RealtimeWeather>, RealtimeWeather> {

    override fun apply(p1: AirQualityResult<RealtimeWeather>): RealtimeWeather {
        val r = p1
        // Both the top-level status and the realtime status must be "ok"; otherwise a
        // RuntimeException fails the stream.
        if (("ok" == r.status && "ok" ==  r.result?.realtime?.status)) {

            return  r.result!!.realtime!!
        }
        throw RuntimeException()

    }
}
