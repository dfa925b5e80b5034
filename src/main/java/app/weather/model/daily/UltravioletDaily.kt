/*
 * Adds a private date string to the ultraviolet index, which keeps its public index and desc.
 */
package app.weather.model.daily

import com.google.gson.annotations.SerializedName

@Suppress("unused")
class UltravioletDaily : LifeIndex.UltravioletIndex() {
    @SerializedName("date")
    private var date: String = ""
}
