/*
 * Describes one city or place parsed from JSON, plus two in-memory fields that JSON never fills.
 * getShowLocationName builds the display text from the address fields, and the showLocationName
 * property exposes that text. Two instances count as equal when name and adCodeAmap match, and
 * hashCode agrees with that rule, so sets and maps treat such entries as one city.
 */
package app.weather.entity.forecast

import com.google.gson.annotations.SerializedName

/**
 * 城市基本信息
 */
open class CityInfo {
    /**
     * Marked transient, so Gson skips it both ways and selection state never survives
     * serialization.
     */
    @JvmField
    @Transient
    var isSelected: Boolean = false // 是否被选中

    @SerializedName("n")
    var name: String = ""

    @SerializedName("ac")
    var adCodeAmap: String = ""

    @SerializedName("lng")
    var lng: String = ""

    @SerializedName("lat")
    var lat: String = ""

    @SerializedName("district")
    var district: String = ""

    /**
     * Also transient, so only code can set it, and it is the last fallback in getShowLocationName.
     */
    @JvmField
    @Transient
    var streetName: String = ""

    @SerializedName("formatAddress")
    var formatAddress: String = ""

    @SerializedName("formatDistrict")
    var formatDistrict: String = ""

    // 经纬度均不为空
    fun hasCoordinates(): Boolean = lng.isNotEmpty() && lat.isNotEmpty()

    /**
     * 构建不同场景下的地点描述
     *
     * @return 地点描述
     */
    /** The text of [getShowLocationName], as the list rows and the header read it. */
    val showLocationName: String
        /**
         * The JVM getter is renamed because its default name would clash with the
         * getShowLocationName() method below.
         */
        @JvmName("showLocationNameText") get() = getShowLocationName()

    /**
     * Example: formatAddress "A" equal to formatDistrict with name "N" gives "N A", and
     * formatDistrict "D" gives "D A". An empty formatAddress takes the first non-empty of
     * district, name and streetName, or "" if all are empty.
     */
    fun getShowLocationName(): String {
        val sb = StringBuilder()
        if (formatAddress.isNotEmpty()) {
            if (formatAddress == formatDistrict) {
                if (formatAddress != name) {
                    sb.append(name).append(" ")
                }
            } else {
                sb.append(formatDistrict).append(" ")
            }
            sb.append(formatAddress)
        } else {
            when {
                district.isNotEmpty() -> sb.append(district)
                name.isNotEmpty() -> sb.append(name)
                streetName.isNotEmpty() -> sb.append(streetName)
            }
        }
        return sb.toString()
    }

    /**
     * 名称和adCode都相同即视为同一城市
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact classes, so an instance of a subclass never equals a plain CityInfo.
        if (javaClass != other?.javaClass) return false
        other as CityInfo

        // Coordinates, address text and selection are ignored, so entries that differ only there
        // count as duplicates.
        if (name != other.name) return false
        if (adCodeAmap != other.adCodeAmap) return false
        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + adCodeAmap.hashCode()
        return result
    }

    override fun toString(): String {
        return "CityInfo(name='$name', adCodeAmap='$adCodeAmap', lng='$lng', " +
            "lat='$lat', district='$district', streetName='$streetName', " +
            "selected=$isSelected, formatAddress='$formatAddress', " +
            "formatDistrict='$formatDistrict', showLocationName='${getShowLocationName()}')"
    }
}
