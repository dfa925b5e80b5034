/*
 * Declares Retrofit endpoints for realtime, minutely, hourly and daily weather at one point. Each
 * takes the coordinates as string query parameters x and y, and returns an RxJava Observable
 * wrapping its own result type. WeatherDayClients creates it, so requests run on the io scheduler
 * and bodies are parsed with Gson.
 */
package app.weather.api

import app.weather.entity.forecast.AirQualityResult
import app.weather.entity.forecast.DailyListResult
import app.weather.entity.forecast.DailyResult
import app.weather.entity.forecast.DailyWeather
import app.weather.entity.forecast.ForecastResult
import app.weather.entity.forecast.HourlyResult
import app.weather.entity.forecast.PrecipitationDetail
import app.weather.entity.forecast.RealtimeWeather
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * No method suspends, and a request is sent only when its Observable is subscribed.
 */
interface WeatherApi {

    /**
     * 实况天气
     */
    @GET("cy/realtime/v2")
    fun getRealtimeWeather(@Query("x") x: String, @Query("y") y: String): Observable<AirQualityResult<RealtimeWeather>>

    /**
     * 逐分钟天气
     */
    @GET("cy/minutely/v2")
    fun getMinutelyWeather(@Query("x") x: String, @Query("y") y: String): Observable<DailyResult<PrecipitationDetail>>

    /**
     * 逐小时天气
     */
    @GET("cy/hourly/v2")
    fun getHourlyWeather(@Query("x") x: String, @Query("y") y: String): Observable<HourlyResult<ForecastResult>>

    /**
     * 逐日天气
     */
    @GET("cy/daily/v4")
    fun getDailyWeather(@Query("x") x: String, @Query("y") y: String): Observable<DailyListResult<DailyWeather>>

}
