package app.location.city

import app.weather.entity.forecast.DailyResult
import app.weather.entity.forecast.PrecipitationDetail
import io.reactivex.rxjava3.functions.Function

/** 拆包逻辑，用于处理请求后的数据 */
object ForecastResponseUnwrapper:Function<Any, Any> {

    override fun apply(p1: Any): Any  = (p1 as DailyResult<PrecipitationDetail>).let {
        // Needs status "ok" and minutely status "ok". Anything else throws and fails the
        // stream.
        if ("ok" == it.status &&"ok" ==  it.result?.minutely?.status) {

            it.result!!.minutely!!
        }else{
            throw RuntimeException()
        }

   }




}
