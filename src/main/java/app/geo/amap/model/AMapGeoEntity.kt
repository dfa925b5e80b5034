/*
 * Gson model of a response envelope: status, info, infocode and count stay raw strings, beside a
 * nullable list of Geocode entries.
 */
package app.geo.amap.model

import com.google.gson.annotations.SerializedName

data class AMapGeoEntity(
    @SerializedName("count")
    val count: String?,
    @SerializedName("geocodes")
    val geocodes: List<Geocode>?,
    @SerializedName("info")
    val info: String?,
    @SerializedName("infocode")
    val infocode: String?,
    @SerializedName("status")
    val status: String?,
)
