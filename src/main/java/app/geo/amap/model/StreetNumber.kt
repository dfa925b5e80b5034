/*
 * Holds one street-number block of a JSON reply as Gson reads it, with each value typed Any? so
 * its runtime class follows the JSON; only street can be read from outside the class.
 */
package app.geo.amap.model

import com.google.gson.annotations.SerializedName

class StreetNumber {
    @SerializedName("direction")
    private var direction: Any? = null
    @SerializedName("distance")
    private var distance: Any? = null
    @SerializedName("location")
    private var location: Any? = null
    @SerializedName("number")
    private var number: Any? = null
    @SerializedName("street")
    var street: Any? = null
        private set
    /**
     * Two instances are equal only when all five fields are equal, and hashCode mixes those same
     * five, so equal instances hash alike; a null field counts as 0.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StreetNumber) return false

        if (direction != other.direction) return false
        if (distance != other.distance) return false
        if (location != other.location) return false
        if (number != other.number) return false
        if (street != other.street) return false

        return true
    }

    override fun hashCode(): Int {
        var result = direction?.hashCode() ?: 0
        result = 31 * result + (distance?.hashCode() ?: 0)
        result = 31 * result + (location?.hashCode() ?: 0)
        result = 31 * result + (number?.hashCode() ?: 0)
        result = 31 * result + (street?.hashCode() ?: 0)
        return result
    }

    override fun toString() = "StreetNumber(direction=$direction, distance=$distance, location=$location, number=$number, street=$street)"

}
