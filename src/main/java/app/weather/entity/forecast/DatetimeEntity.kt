/*
 * An open base class with one datetime string that callers can only read.
 */
package app.weather.entity.forecast

import com.google.gson.annotations.SerializedName

open class DatetimeEntity {
    @SerializedName("datetime")
    var datetime = ""
        private set
}
