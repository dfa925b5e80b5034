/*
 * Gson model for precipitation intensity from two sources: a local reading, and the nearest
 * station with its distance. Every field is private with a non-null default, and no accessors are
 * declared.
 */
package app.weather.model.daily

import com.google.gson.annotations.SerializedName

@Suppress("unused")
class StationInfo {
    @SerializedName("local")
    private var local: LocalIntensity = LocalIntensity()

    @SerializedName("nearest")
    private var nearest: NearestStation = NearestStation()

    class LocalIntensity {
        @SerializedName("intensity")
        private var intensity: Float = 0f

        @SerializedName("status")
        private var status: String = ""

        @SerializedName("datasource")
        private var datasource: String = ""
    }

    class NearestStation {
        /**
         * Defaults to 0 when missing, which cannot be told apart from a station at zero distance.
         */
        @SerializedName("distance")
        private var distance: Float = 0f

        @SerializedName("intensity")
        private var intensity: Float = 0f

        @SerializedName("status")
        private var status: String = ""
    }
}
