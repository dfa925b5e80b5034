/*
 * Adds a private date string, empty by default, to the cold-risk index.
 */
package app.weather.model.daily

import com.google.gson.annotations.SerializedName

@Suppress("unused")
class ColdRiskDaily : LifeIndex.ColdRiskIndex() {
    @SerializedName("date")
    private var date: String = ""
}
