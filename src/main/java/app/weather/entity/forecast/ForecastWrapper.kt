/*
 * Extends BaseResult with a nullable generic "hourly" payload and a private "forecast_keypoint"
 * string, which stays empty when that key is missing.
 */
package app.weather.entity.forecast

import com.google.gson.annotations.SerializedName

@Suppress("unused")
class ForecastWrapper<T> : BaseResult<T>() {
    @SerializedName("hourly")
    var hourly: T? = null

    @SerializedName("forecast_keypoint")
    private var forecastKeypoint: String = ""
}
