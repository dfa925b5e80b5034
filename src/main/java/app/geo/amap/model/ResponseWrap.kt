/*
 * Holds a response envelope parsed by Gson, with a private status code, message and timestamp and
 * a typed payload that callers can only read.
 */
package app.geo.amap.model

import com.google.gson.annotations.SerializedName

/**
 * 响应包装
 */
class ResponseWrap<T> {

    @SerializedName("code")
    private var code = 0

    @SerializedName("message")
    private var message = ""

    @SerializedName("data")
    var data: T? = null
        private set

    @SerializedName("timestamp")
    private var timestamp: String = ""

    /**
     * Success means the code is exactly 200, so the default 0 left when the key is absent counts
     * as failure.
     */
    val isSuccess: Boolean
        get() = code == 200

    fun hasData(): Boolean {
        return data != null
    }

    override fun toString(): String {
        return "ResponseWrap(code=$code, message='$message', data=$data)"
    }
}
