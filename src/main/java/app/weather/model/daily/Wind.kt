/*
 * Open Gson model of wind speed and direction, both 0 when the keys are absent.
 */
package app.weather.model.daily

import com.google.gson.annotations.SerializedName

@Suppress("unused")
open class Wind {
    @SerializedName("speed")
    var speed: Float = 0f

    @SerializedName("direction")
    var direction: Float = 0f
}
