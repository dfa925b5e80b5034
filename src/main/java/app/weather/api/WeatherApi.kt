package app.weather.api

import app.weather.entity.forecast.AirQualityResult
import app.weather.entity.forecast.DailyListResult
import app.weather.entity.forecast.DailyResult
import app.weather.entity.forecast.DailyWeather
import app.weather.entity.forecast.ForecastResult
import app.weather.entity.forecast.HourlyResult
import app.weather.entity.forecast.PrecipitationDetail
import app.weather.entity.forecast.RealtimeWeather
import o0O0oO0O.OOO0.OOO0.oO0OOOo0.o0OoOO00_2
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * None of these suspend. The return type comes from the call adapter factory registered in
 * WeatherDayClients, so callers decide when to run each call. Coordinates are sent as text in the
 * x and y query parameters.
 */
interface WeatherApi {

    /**
     * 实况天气
     */
    @GET("cy/realtime/v2")
    fun getRealtimeWeather(@Query("x") x: String, @Query("y") y: String): o0OoOO00_2<AirQualityResult<RealtimeWeather>>

    /**
     * 逐分钟天气
     */
    @GET("cy/minutely/v2")
    fun getMinutelyWeather(@Query("x") x: String, @Query("y") y: String): o0OoOO00_2<DailyResult<PrecipitationDetail>>

    /**
     * 逐小时天气
     */
    @GET("cy/hourly/v2")
    fun getHourlyWeather(@Query("x") x: String, @Query("y") y: String): o0OoOO00_2<HourlyResult<ForecastResult>>

    /**
     * 逐日天气
     */
    @GET("cy/daily/v4")
    fun getDailyWeather(@Query("x") x: String, @Query("y") y: String): o0OoOO00_2<DailyListResult<DailyWeather>>

}
