package app.config.online

import com.google.gson.annotations.SerializedName

/**
 * 接口响应体
 * @param status 状态字段
 * @param code 状态码
 * @param message 详细信息
 * @param data 返回数据
 */
class ApiResponse<out T> {
    @SerializedName("status")
    val status: String=""
    @SerializedName("code")
    val code: Int=0
    @SerializedName("message")
    val message: String=""
    @SerializedName("data")
    val data: T?=null
}
