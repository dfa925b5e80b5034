/*
 * Models the root of a forecast API reply as Gson parses it. Version, language, unit, time zone
 * and location stay private. Callers read only serverTime, status and the generic result, whose
 * type T the caller picks when parsing.
 */
package app.weather.entity.forecast

import com.google.gson.annotations.SerializedName

/**
 * 预报天气接口的根结果类
 */
open class ApiResult<T> {
    @SerializedName("api_version")
    private var apiVersion: String = ""

    @SerializedName("api_status")
    private var apiStatus: String = ""

    @SerializedName("lang")
    private var lang: String = ""

    @SerializedName("unit")
    private var unit: String = ""

    @SerializedName("tzshift")
    private var tzShift: Int = 0

    @SerializedName("timezone")
    private var timezone: String = ""

    @SerializedName("server_time")
    var serverTime: Long = 0L
        private set

    /**
     * Two coordinates of the queried location, defaulting to a pair of zeros.
     */
    @SerializedName("location")
    private var location: FloatArray = floatArrayOf(0.0f, 0.0f)

    @SerializedName("result")
    var result: T? = null
        private set

    @SerializedName("status")
    var status: String = ""
        private set
}
