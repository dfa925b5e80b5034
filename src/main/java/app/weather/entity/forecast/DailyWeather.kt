/*
 * Models a multi-day forecast block as Gson parses it. Each series is a nullable list that stays
 * null when its key is absent. Callers read status, temperature, the three sky-condition lists,
 * wind, life index, astro, air quality and humidity. Visibility, precipitation, cloud rate,
 * radiation and pressure are parsed but stay private.
 */
package app.weather.entity.forecast

import com.google.gson.annotations.SerializedName
import app.weather.model.daily.AirQualityList
import app.weather.model.daily.FragmentHomeBinding as DailyMetricSeries
import app.weather.model.daily.SeekBarController as DailyWeatherSeries
import app.weather.model.daily.DateEntry
import app.weather.model.daily.LifeIndexes
import app.weather.model.daily.PmStats

/**
 * 多日天气数据
 */
class DailyWeather {
    @SerializedName("status")
    var status = ""
        private set

    @SerializedName("temperature")
    var temperature: List<DailyMetricSeries>? = null
        private set

    /**
     * Sky condition appears three times: once for the whole day and twice more under keys named
     * for the 08h–20h and 20h–32h spans.
     */
    @SerializedName("skycon")
    var skycon: List<ScalarItem<String>>? = null
        private set

    @SerializedName("skycon_08h_20h")
    var skycon08h20h: List<ScalarItem<String>>? = null
        private set

    @SerializedName("skycon_20h_32h")
    var skycon20h32h: List<ScalarItem<String>>? = null
        private set

    @SerializedName("wind")
    var wind: List<DailyWeatherSeries>? = null
        private set

    @SerializedName("life_index")
    var lifeIndex: LifeIndexes? = null
        private set

    @SerializedName("astro")
    var astro: List<DateEntry>? = null
        private set

    @SerializedName("air_quality")
    var airQuality: AirQualityList? = null
        private set

    @SerializedName("humidity")
    var humidity: List<PmStats>? = null
        private set

    /**
     * These series are parsed as untyped lists and have no accessor, so callers can't read them.
     */
    @SerializedName("visibility")
    private var visibility: List<Any>? = null

    @SerializedName("precipitation")
    private var precipitation: List<Any>? = null

    @SerializedName("cloudrate")
    private var cloudRate: List<Any>? = null

    @SerializedName("dswrf")
    private var solarRadiation: List<Any>? = null

    @SerializedName("pressure")
    private var pressure: List<Any>? = null
}
