/*
 * Gson model for one air-quality snapshot: pollutant concentrations as floats that default to 0,
 * plus nested AQI values and descriptions keyed by chn and usa.
 */
package app.weather.model.daily

import com.google.gson.annotations.SerializedName

@Suppress("unused")
class AirQualityDetail {
    @SerializedName("pm25")
    private var pm25: Float = 0f

    @SerializedName("description")
    private var description: AqiDescription? = null

    @SerializedName("no2")
    private var no2: Float = 0f

    @SerializedName("co")
    private var co: Float = 0f

    /**
     * The only public field here; it stays null when the key is absent, so callers must check for
     * null before reading chn.
     */
    @SerializedName("aqi")
    var aqi: AqiDetail? = null

    @SerializedName("pm10")
    private var pm10: Float = 0f

    @SerializedName("so2")
    private var so2: Float = 0f

    @SerializedName("o3")
    private var o3: Float = 0f

    /**
     * Also the value type used by AirQualitySeries and AqiStats.
     */
    class AqiDetail {
        @SerializedName("chn")
        var chn: Float = 0f

        @SerializedName("usa")
        private var usa: Float = 0f
    }

    class AqiDescription {
        @SerializedName("usa")
        private var usa: String = ""

        @SerializedName("chn")
        private var chn: String = ""
    }
}
