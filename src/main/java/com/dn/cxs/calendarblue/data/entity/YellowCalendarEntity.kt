/*
 * Holds one day's almanac fields, which Gson fills from the JSON keys named in @SerializedName.
 * Helpers turn yi and ji into word lists and trim yinli to the part after 年.
 */
package com.dn.cxs.calendarblue.data.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class YellowCalendarEntity(
    @SerializedName("yi")
    var yi: String?,
    @SerializedName("yinli")
    var yinli: String?,
    @SerializedName("wuxing")
    var wuxing: String?,
    @SerializedName("jishen")
    var jishen: String?,
    @SerializedName("yangli")
    var yangli: String?,
    @SerializedName("baiji")
    var baiji: String?,
    @SerializedName("chongsha")
    var chongsha: String?,
    @SerializedName("xiongshen")
    var xiongshen: String?,
    @SerializedName("ji")
    var ji: String?,
) : BaseEntity(), Serializable {

    /**
     * Splits ji on single spaces and drops empty tokens, so "a  b" gives [a, b]. A null or empty
     * ji gives a new empty list.
     */
    fun formatJi(): List<String> {
        ji?.apply {
            if (isNotEmpty()) {
                val jiList: List<String> = split(" ").filter { it.isNotEmpty() }
                return jiList
            }
        }
        return ArrayList()
    }
    /**
     * Same splitting rule as formatJi, applied to yi.
     */
    fun formatYi(): List<String> {
        yi?.apply {
            if (isNotEmpty()) {
                val yiList: List<String> = split(" ").filter { it.isNotEmpty() }
                return yiList
            }
        }
        return ArrayList()
    }
    fun formatYinli(): String {
        yinli?.apply {
            if (isNotEmpty()) {
                // Takes the piece after the first 年, so "X年Y" gives "Y". yinli must contain 年 for
                // index 1 to exist.
                return yinli!!.split("年")[1]
            }
        }
        return ""
    }

    /**
     * Only yi and yinli are checked, and an empty string still counts as data.
     */
    fun hasData(): Boolean {
        return yi != null || yinli != null
    }
}
