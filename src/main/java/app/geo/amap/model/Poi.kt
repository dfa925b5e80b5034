/*
 * Gson model of one point of interest; only name is typed String, and the other fields are Any? so
 * they accept any JSON shape.
 */
package app.geo.amap.model

import com.google.gson.annotations.SerializedName

data class Poi(
    @SerializedName("address")
    val address: Any?,
    @SerializedName("businessarea")
    val businessarea: Any?,
    @SerializedName("direction")
    val direction: Any?,
    @SerializedName("distance")
    val distance: Any?,
    @SerializedName("id")
    val id: Any?,
    @SerializedName("location")
    val location: Any?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("poiweight")
    val poiweight: Any?,
    @SerializedName("tel")
    val tel: Any?,
    @SerializedName("type")
    val type: Any?
)
