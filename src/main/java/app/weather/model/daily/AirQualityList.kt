/*
 * Holds nullable lists of AQI statistics and pm25 entries; absent keys leave them null, and pm25
 * is typed as Any, so Gson picks the element types itself.
 */
package app.weather.model.daily

import com.google.gson.annotations.SerializedName

@Suppress("unused")
class AirQualityList {
    @SerializedName("aqi")
    var aqi: List<AqiStats>? = null

    @SerializedName("pm25")
    private var pm25: List<Any>? = null
}
