package app.location.city

import app.weather.entity.forecast.AirQualityResult
import io.reactivex.rxjava3.functions.Function

/** 拆包逻辑，用于处理请求后的数据 */
object ResponseUnwrapper2:Function<Any, Any> {

    override fun apply(p1: Any): Any {
        val r = p1 as AirQualityResult
        // Both statuses must be "ok". Otherwise a RuntimeException fails the stream.
        if (("ok" == r.apiStatus && "ok" ==  r.result?.realtime?.status)) {

            return  r.result!!.realtime!!
        }
        throw RuntimeException()

    }
}
