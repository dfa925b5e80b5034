/*
 * Carries the address parts of a JSON reply as Gson fills them in; Gson writes fields by
 * reflection, so the private setters do not stop it. Most parts are typed Any?, so Gson picks each
 * runtime class from the JSON itself, such as a String for a text value or a list for an array.
 * Callers get readable text through cityOrProvince. equals, hashCode and toString all cover every
 * one of the twelve fields, private ones included.
 */
package app.geo.amap.model

import com.google.gson.annotations.SerializedName

class AddressComponent {
    @SerializedName("adcode")
    var adcode: String? = null
        private set
    @SerializedName("building")
    var building: Building? = null
        private set
    @SerializedName("businessAreas")
    private var businessAreas: List<Any>? = null
    @SerializedName("city")
    var city: Any? = null
    @SerializedName("citycode")
    private var citycode: Any? = null
    @SerializedName("country")
    var country: Any? = null
    @SerializedName("district")
    var district: Any? = null
        private set
    @SerializedName("neighborhood")
    private var neighborhood: Any? = null
    @SerializedName("province")
    var province: Any? = null
    @SerializedName("streetNumber")
    var streetNumber: Any? = null
        private set
    @SerializedName("towncode")
    private var towncode: Any? = null
    @SerializedName("township")
    var township: Any? = null
        private set
    /**
     * Yields city only when Gson read it as a String, else province when that is a String, else an
     * empty string. For example, a city that arrived as an empty JSON array is a list, so province
     * is used, while a city of "" is returned as it is.
     */
    val cityOrProvince get() = ((city as? String) ?: (province as? String)) ?: ""

    override fun toString() = "AddressComponent(adcode='$adcode', building=$building, businessAreas=$businessAreas, city=$city, citycode=$citycode, country=$country, district=$district, neighborhood=$neighborhood, province=$province, streetNumber=$streetNumber, towncode=$towncode, township=$township)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddressComponent) return false

        if (adcode != other.adcode) return false
        if (building != other.building) return false
        if (businessAreas != other.businessAreas) return false
        if (city != other.city) return false
        if (citycode != other.citycode) return false
        if (country != other.country) return false
        if (district != other.district) return false
        if (neighborhood != other.neighborhood) return false
        if (province != other.province) return false
        if (streetNumber != other.streetNumber) return false
        if (towncode != other.towncode) return false
        if (township != other.township) return false
        return true
    }

    /**
     * Mixes the same fields that equals compares, with each null counting as 0, so two equal
     * objects always hash alike.
     */
    override fun hashCode(): Int {
        var result = adcode?.hashCode() ?: 0
        result = 31 * result + (building?.hashCode() ?: 0)
        result = 31 * result + (businessAreas?.hashCode() ?: 0)
        result = 31 * result + (city?.hashCode() ?: 0)
        result = 31 * result + (citycode?.hashCode() ?: 0)
        result = 31 * result + (country?.hashCode() ?: 0)
        result = 31 * result + (district?.hashCode() ?: 0)
        result = 31 * result + (neighborhood?.hashCode() ?: 0)
        result = 31 * result + (province?.hashCode() ?: 0)
        result = 31 * result + (streetNumber?.hashCode() ?: 0)
        result = 31 * result + (towncode?.hashCode() ?: 0)
        result = 31 * result + (township?.hashCode() ?: 0)
        return result
    }

}
