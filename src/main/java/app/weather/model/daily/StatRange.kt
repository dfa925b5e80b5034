/*
 * Generic min, average and max triple on top of ForecastDate; each bound is nullable and stays
 * null when its key is absent.
 */
package app.weather.model.daily

import app.weather.entity.forecast.ForecastDate
import com.google.gson.annotations.SerializedName

@Suppress("unused")
open class StatRange<T> : ForecastDate() {
    @SerializedName("max")
    var max: T? = null

    @SerializedName("avg")
    var avg: T? = null

    @SerializedName("min")
    var min: T? = null
}
