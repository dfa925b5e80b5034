/*
 * An open base class with one date string that callers can only read.
 */
package app.weather.entity.forecast

import com.google.gson.annotations.SerializedName

open class ForecastDate {
    @SerializedName("date")
    var date = ""
        private set
}
