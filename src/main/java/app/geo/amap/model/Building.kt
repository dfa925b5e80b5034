/*
 * Keeps a name and type pair read from JSON, both Any? so that Gson picks their class; equals and
 * hashCode both use the two fields, so equal objects hash alike.
 */
package app.geo.amap.model

import com.google.gson.annotations.SerializedName

class Building {
    @SerializedName("name")
    var name: Any? = null
        private set
    @SerializedName("type")
    var type: Any? = null
        private set
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Building) return false

        if (name != other.name) return false
        if (type != other.type) return false
        return true
    }

    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (type?.hashCode() ?: 0)
        return result
    }

    /**
     * The quotes wrap the values even when they are null, which prints name='null'.
     */
    override fun toString() = "Building(name='$name', type='$type')"
}
