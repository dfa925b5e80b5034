/*
 * Models one popular-search entry. A private integer city code and the readable area name and
 * adcode together decide equality and hashing.
 */
package app.weather.entity.popular

import com.google.gson.annotations.SerializedName

/**
 * 热门城市搜索列表数据
 */
class PopularSearchEntity {
    /**
     * Parsed as an Int that defaults to 0, and it stays private even though equals and hashCode
     * depend on it.
     */
    @SerializedName("citycode")
    private var cityCode = 0

    @SerializedName("areaName")
    var areaName: String? = null
        private set

    @SerializedName("adcode")
    var adCode: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PopularSearchEntity) return false

        if (cityCode != other.cityCode) return false
        if (areaName != other.areaName) return false
        return adCode == other.adCode
    }

    override fun hashCode(): Int {
        // The hash starts from the raw city code, and null strings add 0.
        var result = cityCode
        result = 31 * result + (areaName?.hashCode() ?: 0)
        result = 31 * result + (adCode?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ResultPopularSearchEntity(cityCode=$cityCode, areaName=$areaName, adCode=$adCode)"
    }
}
