/*
 * Gson model of one geocode result; loosely shaped fields are Any?, and the "lon,lat" location
 * string is turned into a WeatherLatLon on demand.
 */
package app.geo.amap.model

import app.weather.model.WeatherLatLon
import com.google.gson.annotations.SerializedName

/**
 * Fields typed Any? keep whatever JSON shape Gson meets: a string stays a String, an array becomes
 * a list and an object becomes a map.
 */
data class Geocode(
    @SerializedName("adcode")
    val adcode: String?,
    @SerializedName("city")
    val city: Any?,
    @SerializedName("citycode")
    val citycode: String?,
    @SerializedName("country")
    val country: String?,
    @SerializedName("district")
    val district: Any?,
    @SerializedName("formatted_address")
    val formatted_address: Any?,
    @SerializedName("level")
    val level: Any?,
    @SerializedName("location")
    val location: String?,
    @SerializedName("province")
    val province: Any?,
    @SerializedName("township")
    val township: Any?
) {
    // Not part of equals/hashCode/toString
    @SerializedName("latlon")
    private val latLng: WeatherLatLon? = null

    // "lon,lat"; stays at (-1, -1) unless there are exactly two parts
    fun getLatLng(): WeatherLatLon {
        return WeatherLatLon(-1.0, -1.0).apply {
            location!!.split(',').let {
                if (it.size == 2) {
                    longitude = it[0].toDouble()
                    latitude = it[1].toDouble()
                }
            }
        }
    }
}
