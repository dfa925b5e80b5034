/*
 * Gson model pairing an ip with its address fields, all raw nullable strings; getLatLng parses
 * location, and getInvTimeMillis scales invTime from seconds to milliseconds.
 */
package app.geo.amap.model

import app.weather.model.WeatherLatLon
import com.google.gson.annotations.SerializedName

data class OwnIpEntity(
    @SerializedName("adcode")
    val adcode: String?,
    @SerializedName("city")
    val city: String?,
    @SerializedName("country")
    val country: String?,
    @SerializedName("district")
    val district: String?,
    @SerializedName("info")
    val info: String?,
    @SerializedName("infocode")
    val infocode: String?,
    @SerializedName("ip")
    val ip: String?,
    @SerializedName("isp")
    val isp: String?,
    @SerializedName("location")
    val location: String?,
    @SerializedName("province")
    val province: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("invTime")
    val invTime: String?,
) {
    // "lon,lat"; stays at (-1, -1) unless there are exactly two parts
    fun getLatLng(): WeatherLatLon {
        return WeatherLatLon(-1.0, -1.0).apply {
            // Same parsing as in Geocode: a null location throws, and non-numeric parts throw
            // NumberFormatException.
            location!!.split(',').let {
                if (it.size == 2) {
                    longitude = it[0].toDouble()
                    latitude = it[1].toDouble()
                }
            }
        }
    }

    /**
     * Reads invTime as whole seconds and returns milliseconds, so "1200" gives 1200000; null or
     * unparsable text yields 0 instead of throwing.
     */
    fun getInvTimeMillis(): Long {
        var timeMillis = 0L
        try {
            // timeMillis is still 0 here, so the sum is just it * 1000.
            timeMillis = invTime?.toLong()?.let { timeMillis + it * 1000 } ?: 0
        } catch (_: Exception) {
        }
        return timeMillis
    }
}
