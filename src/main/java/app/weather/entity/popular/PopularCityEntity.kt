/*
 * Models one popular city as Gson parses it. Every field is nullable except grade. equals and
 * hashCode both cover all six fields, including the private subId, so instances behave as values
 * in sets and maps.
 */
package app.weather.entity.popular

import com.google.gson.annotations.SerializedName

/**
 * 热门城市实体类
 */
class PopularCityEntity {
    @SerializedName("adcode")
    var adcode: String? = null
        private set

    /**
     * The only field with a public setter, so callers can change the city code after parsing.
     */
    @SerializedName("citycode")
    var cityCode: String? = null

    @SerializedName("addressName")
    var addressName: String? = null
        private set

    @SerializedName("id")
    var cityId: String? = null
        private set

    @SerializedName("subid")
    private var subId: String? = null

    @SerializedName("grade")
    var grade: Int = 0
        private set

    override fun toString(): String {
        return "ResultPopularCitiesEntity(adcode=$adcode, citycode=$cityCode, " +
            "addressName=$addressName, id=$cityId, subid=$subId, grade=$grade)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PopularCityEntity) return false
        // Two cities are equal only when all six fields match, with null equal to null.
        return adcode == other.adcode &&
            cityCode == other.cityCode &&
            addressName == other.addressName &&
            cityId == other.cityId &&
            subId == other.subId &&
            grade == other.grade
    }

    override fun hashCode(): Int {
        // Each nullable field adds 0 when null, and grade is added as its raw int.
        var result = adcode?.hashCode() ?: 0
        result = 31 * result + (cityCode?.hashCode() ?: 0)
        result = 31 * result + (addressName?.hashCode() ?: 0)
        result = 31 * result + (cityId?.hashCode() ?: 0)
        result = 31 * result + (subId?.hashCode() ?: 0)
        result = 31 * result + grade
        return result
    }
}
