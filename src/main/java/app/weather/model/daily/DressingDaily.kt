/*
 * Adds a private date string, empty by default, to the dressing index.
 */
package app.weather.model.daily

import com.google.gson.annotations.SerializedName

@Suppress("unused")
class DressingDaily : LifeIndex.DressingIndex() {
    @SerializedName("date")
    private var date: String = ""
}
