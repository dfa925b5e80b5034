/*
 * Gson model of one config entry; a missing "t" key leaves type at -1, and other absent keys keep
 * zero or null.
 */
package app.config.model

import com.google.gson.annotations.SerializedName

data class AdConfigItem(
    @SerializedName("t")
    val type: Int = -1,
    @SerializedName("n")
    val name: String? = null,
    @SerializedName("a")
    val attribute: Int = 0,
    @SerializedName("v")
    val version: Int = 0
)
