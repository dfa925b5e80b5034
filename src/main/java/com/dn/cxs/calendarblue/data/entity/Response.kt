package com.dn.cxs.calendarblue.data.entity

import java.io.Serializable
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * @param code status code, 200 when ok
 * @param message response message
 * @param data response payload
 */

data class Response<T>(
    @field:JsonKey("code") var code: Int = 0,
    @field:JsonKey("message") var message: String?,
    @field:JsonKey("data") var data: T?
) : Serializable {
    fun hasData(): Boolean = data != null
    fun isOk(): Boolean = code == 200
}
