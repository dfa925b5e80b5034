/*
 * Extends BaseResult with a typed realtime payload that callers can only read.
 */
package app.weather.entity.forecast

import com.google.gson.annotations.SerializedName

/**
 * 实时天气数据
 */
class RealtimeSeries<T> : BaseResult<T>() {
    @SerializedName("realtime")
    var realtime: T? = null
        private set
}
