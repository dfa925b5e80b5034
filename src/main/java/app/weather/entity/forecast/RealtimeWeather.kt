/*
 * Gson model for current conditions: numeric readings default to 0 and nested objects to fresh
 * instances, so a missing key gives a zeroed value instead of null. An explicit JSON null can
 * still be written into a nested object field by Gson's reflection, in spite of the non-null
 * Kotlin type.
 */
package app.weather.entity.forecast

import app.weather.model.daily.AirQualityDetail
import app.weather.model.daily.LifeIndex
import app.weather.model.daily.SkyConDescriptions
import app.weather.model.daily.StationInfo
import app.weather.model.daily.Wind
import com.google.gson.annotations.SerializedName

@Suppress("unused")
class RealtimeWeather {
    @SerializedName("pressure")
    var pressure: Float = 0f

    @SerializedName("visibility")
    var visibility: Float = 0f

    @SerializedName("dswrf")
    private var dswrf: Float = 0f

    @SerializedName("temperature")
    var temperature: Float = 0f

    @SerializedName("apparent_temperature")
    private var apparentTemperature: Float = 0f

    @SerializedName("cloudrate")
    private var cloudrate: Float = 0f

    @SerializedName("humidity")
    var humidity: Float = 0f

    @SerializedName("status")
    var status: String = ""

    @SerializedName("skycon")
    var skycon: String = ""

    /**
     * Has no backing field and no annotation, so Gson neither reads nor writes it; each access
     * maps the current skycon code through SkyConDescriptions again.
     */
    val skyconDescription: String
        get() = SkyConDescriptions.toDescription(skycon)

    @SerializedName("wind")
    var wind: Wind = Wind()

    /**
     * Private, so the station data is not reachable from outside this class.
     */
    @SerializedName("precipitation")
    private var precipitation: StationInfo = StationInfo()

    @SerializedName("air_quality")
    var airQuality: AirQualityDetail = AirQualityDetail()

    @SerializedName("life_index")
    var lifeIndex: LifeIndex = LifeIndex()
}
