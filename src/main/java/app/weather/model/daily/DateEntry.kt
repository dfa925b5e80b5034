/*
 * Adds a Gson-mapped private "date" string, default empty, to the inherited sunrise/sunset.
 */
package app.weather.model.daily

import com.google.gson.annotations.SerializedName as JsonField

// 单日天气
class DateEntry : SunTimes() {
    @JsonField("date")
    private var date: String = ""
}
