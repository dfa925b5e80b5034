/*
 * Open base class holding Gson-mapped sunrise and sunset objects, each wrapping one time string.
 * Defaults are empty non-null instances, so readers get an empty time when the JSON omits either
 * key.
 */
package app.weather.model.daily

import com.google.gson.annotations.SerializedName as JsonField

open class SunTimes {
    @JsonField("sunrise")
    var sunrise: SunriseInfo = SunriseInfo()
        private set

    @JsonField("sunset")
    var sunset: SunsetInfo = SunsetInfo()
        private set

    class SunriseInfo {
        @JsonField("time")
        var time: String = ""
            private set
    }

    class SunsetInfo {
        @JsonField("time")
        var time: String = ""
            private set
    }
}
