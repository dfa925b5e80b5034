/*
 * Holds a location lookup reply that Gson reads from JSON, with every field kept as a nullable
 * String. Only adcode, city and district can be read from outside. The coordinate is reached
 * through parseLocation, which turns the location text into a WeatherLatLon. Equality, hashing and
 * the text form cover all eleven fields.
 */
package app.geo.amap.model

import app.weather.model.WeatherLatLon
import com.google.gson.annotations.SerializedName

class IpLocationEntity {
    @SerializedName("adcode")
    var adcode: String? = null
        private set
    @SerializedName("city")
    var city: String? = null
        private set
    @SerializedName("country")
    private var country: String? = null
    @SerializedName("district")
    var district: String? = null
        private set
    @SerializedName("info")
    private var info: String? = null
    @SerializedName("infocode")
    private var infocode: String? = null
    @SerializedName("ip")
    private var ip: String? = null
    @SerializedName("isp")
    private var isp: String? = null
    @SerializedName("location")
    private var location: String? = null
    @SerializedName("province")
    private var province: String? = null
    @SerializedName("status")
    private var status: String? = null

    // location is a comma-separated coordinate pair; anything else leaves (-1, -1)
    fun parseLocation(): WeatherLatLon {
        // A new WeatherLatLon is made on each call, so changing the returned value leaves this
        // entity's location text untouched.
        val latLon = WeatherLatLon(-1.0, -1.0)
        // location must be non-null here, or the !! throws a NullPointerException before any
        // parsing starts.
        val split = location!!.split(',')
        if (split.size == 2) {
            latLon.longitude = split[0].toDouble()
            latLon.latitude = split[1].toDouble()
        }
        return latLon
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IpLocationEntity) return false

        if (adcode != other.adcode) return false
        if (city != other.city) return false
        if (country != other.country) return false
        if (district != other.district) return false
        if (info != other.info) return false
        if (infocode != other.infocode) return false
        if (ip != other.ip) return false
        if (isp != other.isp) return false
        if (location != other.location) return false
        if (province != other.province) return false
        if (status != other.status) return false

        return true
    }

    /**
     * Combines the same eleven fields that equals checks, in the usual 31-times scheme with a null
     * field adding 0, so equal entities share a hash.
     */
    override fun hashCode(): Int {
        var result = adcode?.hashCode() ?: 0
        result = 31 * result + (city?.hashCode() ?: 0)
        result = 31 * result + (country?.hashCode() ?: 0)
        result = 31 * result + (district?.hashCode() ?: 0)
        result = 31 * result + (info?.hashCode() ?: 0)
        result = 31 * result + (infocode?.hashCode() ?: 0)
        result = 31 * result + (ip?.hashCode() ?: 0)
        result = 31 * result + (isp?.hashCode() ?: 0)
        result = 31 * result + (location?.hashCode() ?: 0)
        result = 31 * result + (province?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        return result
    }

    override fun toString() = "IpLocationV3Entity(" +
        "adcode=$adcode, " +
        "city=$city, " +
        "country=$country, " +
        "district=$district, " +
        "info=$info, " +
        "infocode=$infocode, " +
        "ip=$ip, " +
        "isp=$isp, " +
        "location=$location, " +
        "province=$province, " +
        "status=$status" +
        ")"
}
