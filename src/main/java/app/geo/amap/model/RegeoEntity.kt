/*
 * Models the payload of a JSON reply as Gson fills it: an AddressComponent plus several lists
 * whose elements stay untyped, so each element's class is whatever Gson makes of the JSON. Only
 * addressComponent and pois can be read from outside.
 */
package app.geo.amap.model

import com.google.gson.annotations.SerializedName

class RegeoEntity {
    @SerializedName("addressComponent")
    var addressComponent: AddressComponent? = null
        private set
    @SerializedName("aois")
    private var aois: List<Any?>? = null
    @SerializedName("formatted_address")
    private var formattedAddress: String? = null
    @SerializedName("pois")
    var pois: List<Any?>? = null
        private set
    @SerializedName("roadinters")
    private var roadinters: List<Any?>? = null
    @SerializedName("roads")
    private var roads: List<Any?>? = null
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RegeoEntity) return false

        // Comparing addressComponent calls AddressComponent.equals, so two entities match only
        // when all their address fields match too. The lists compare element by element, in order.
        if (addressComponent != other.addressComponent) return false
        if (aois != other.aois) return false
        if (formattedAddress != other.formattedAddress) return false
        if (pois != other.pois) return false
        if (roadinters != other.roadinters) return false
        if (roads != other.roads) return false
        return true
    }

    /**
     * Mixes the same six fields that equals compares, so the hash stays consistent with equality.
     */
    override fun hashCode(): Int {
        var result = addressComponent?.hashCode() ?: 0
        result = 31 * result + (aois?.hashCode() ?: 0)
        result = 31 * result + (formattedAddress?.hashCode() ?: 0)
        result = 31 * result + (pois?.hashCode() ?: 0)
        result = 31 * result + (roadinters?.hashCode() ?: 0)
        result = 31 * result + (roads?.hashCode() ?: 0)
        return result
    }

    override fun toString() = "AMapRegeoEntity(addressComponent=$addressComponent, aois=$aois, formatted_address='$formattedAddress', pois=$pois, roadinters=$roadinters, roads=$roads)"

}
