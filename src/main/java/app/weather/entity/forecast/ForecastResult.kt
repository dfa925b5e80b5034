/*
 * Models a forecast result as Gson parses it. Status, temperature, skycon, wind and description
 * are readable but have private setters. The other series stay private. serverTime alone can also
 * be written from outside.
 */
package app.weather.entity.forecast

import com.google.gson.annotations.SerializedName
import app.weather.model.daily.AirQualitySeries
import app.weather.model.daily.DatetimeEntry

/**
 * 天气预报数据
 */
class ForecastResult {
    @SerializedName("status")
    var status = ""
        private set

    @SerializedName("temperature")
    var temperature: List<ValueItem<Float>>? = null
        private set

    @SerializedName("skycon")
    var skycon: List<ValueItem<String>>? = null
        private set

    @SerializedName("wind")
    var wind: List<DatetimeEntry>? = null
        private set

    /**
     * Parsed but private, so these series have no outside reader.
     */
    @SerializedName("visibility")
    private var visibility: List<ValueItem<Float>>? = null

    @SerializedName("precipitation")
    private var precipitation: List<ValueItem<Float>>? = null

    @SerializedName("cloudrate")
    private var cloudRate: List<ValueItem<Float>>? = null

    @SerializedName("dswrf")
    private var solarRadiation: List<ValueItem<Float>>? = null

    @SerializedName("air_quality")
    private var airQuality: AirQualitySeries? = null

    @SerializedName("humidity")
    private var humidity: List<ValueItem<Float>>? = null

    @SerializedName("description")
    var description = ""
        private set

    @SerializedName("pressure")
    private var pressure: List<ValueItem<Float>>? = null

    /**
     * Unlike the other fields it has a public setter, so callers can stamp it after parsing.
     */
    @SerializedName("serverTime")
    var serverTime: Long = 0
}
