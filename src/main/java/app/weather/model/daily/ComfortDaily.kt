/*
 * Adds a private date string, empty by default, to the comfort index.
 */
package app.weather.model.daily

import com.google.gson.annotations.SerializedName

@Suppress("unused")
class ComfortDaily : LifeIndex.ComfortIndex() {
    @SerializedName("date")
    private var date: String = ""
}
