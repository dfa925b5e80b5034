/*
 * Series of AQI and pm25 entries, each a ValueItem whose generic value Gson resolves from the
 * declared field type; both lists are private and stay null when absent.
 */
package app.weather.model.daily

import app.weather.entity.forecast.ValueItem
import com.google.gson.annotations.SerializedName

@Suppress("unused")
class AirQualitySeries {
    @SerializedName("aqi")
    private var aqi: List<ValueItem<AirQualityDetail.AqiDetail>>? = null

    @SerializedName("pm25")
    private var pm25: List<ValueItem<Float>>? = null
}
