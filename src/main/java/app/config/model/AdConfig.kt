/*
 * Gson model of a config object whose short JSON keys map to two integers and an optional list of
 * items.
 */
package app.config.model

import com.google.gson.annotations.SerializedName

data class AdConfig(
    @SerializedName("aos")
    val aosValue: Int = 0,
    @SerializedName("acs")
    val acsValue: Int = 0,
    @SerializedName("data")
    val dataItems: List<AdConfigItem>? = null
) {
    companion object
}
