/*
 * Pairs DatetimeEntity with a nullable generic value taken from the JSON key "value".
 */
package app.weather.entity.forecast

import com.google.gson.annotations.SerializedName

@Suppress("unused")
class ValueItem<T> : DatetimeEntity() {
    @SerializedName("value")
    var value: T? = null
}
