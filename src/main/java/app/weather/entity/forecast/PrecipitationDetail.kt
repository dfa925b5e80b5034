/*
 * Gson model for a precipitation block: parallel float lists for probability and amounts, plus
 * description, status and data-source strings.
 */
package app.weather.entity.forecast

import com.google.gson.annotations.SerializedName

@Suppress("unused")
class PrecipitationDetail {
    /**
     * The list fields stay null, not empty, when their keys are absent, so any reader must check
     * for null first.
     */
    @SerializedName("probability")
    private var probability: List<Float>? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("precipitation")
    private var precipitation: List<Float>? = null

    @SerializedName("precipitation_2h")
    private var precipitation2h: List<Float>? = null

    @SerializedName("status")
    var status: String = ""

    @SerializedName("datasource")
    private var datasource: String = ""
}
