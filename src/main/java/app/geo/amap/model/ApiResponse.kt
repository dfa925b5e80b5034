/*
 * Wraps a JSON reply whose regeocode payload is typed T; Gson can fill T only when it is given the
 * full generic type.
 */
package app.geo.amap.model

import com.google.gson.annotations.SerializedName

class ApiResponse<T> {
    @SerializedName("regeocode")
    var regeocode: T? = null
        private set
    @SerializedName("infocode")
    var infocode = ""
        private set
    @SerializedName("status")
    private var status = 0
    @SerializedName("info")
    private var info = ""
}
