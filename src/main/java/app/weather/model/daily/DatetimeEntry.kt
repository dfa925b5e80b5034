/*
 * Adds a Gson-mapped private "datetime" string, default empty, to what Wind holds.
 */
package app.weather.model.daily

import com.google.gson.annotations.SerializedName as JsonField

// 时间点天气
class DatetimeEntry : Wind() {
    @JsonField("datetime")
    private var datetime: String = ""
}
