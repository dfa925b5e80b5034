/*
 * Adds a nullable generic "daily" payload to BaseResult; it stays null when the key is absent.
 */
package app.weather.entity.forecast

import com.google.gson.annotations.SerializedName

@Suppress("unused")
class DailyEntry<T> : BaseResult<T>() {
    @SerializedName("daily")
    var daily: T? = null
}
