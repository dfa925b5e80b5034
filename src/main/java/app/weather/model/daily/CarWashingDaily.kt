/*
 * Adds a private date string, empty by default, to the car-washing index.
 */
package app.weather.model.daily

import com.google.gson.annotations.SerializedName

@Suppress("unused")
class CarWashingDaily : LifeIndex.CarWashingIndex() {
    @SerializedName("date")
    private var date: String = ""
}
