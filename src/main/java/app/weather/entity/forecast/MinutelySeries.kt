/*
 * Extends BaseResult with a typed minutely payload that callers can only read, and with a keypoint
 * text that stays private.
 */
package app.weather.entity.forecast

import com.google.gson.annotations.SerializedName

/**
 * 分钟级数据
 */
class MinutelySeries<T> : BaseResult<T>() {
    @SerializedName("minutely")
    var minutely: T? = null
        private set

    @SerializedName("forecast_keypoint")
    private var forecastKeypoint = ""
}
