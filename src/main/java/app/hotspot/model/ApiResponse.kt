package app.hotspot.model

import com.google.gson.annotations.SerializedName

/**
 * API 通用响应包装。
 *
 * 包含 success 标记和 result 载荷。
 */
class ApiResponse<T> {
    /**
     * 是否成功。
     */
    @SerializedName("success")
    private var status: Int = 0

    /**
     * 响应载荷。
     */
    @SerializedName("result")
    var result: T? = null

    /** The payload of a successful response; a failed one throws. */
    fun getOrThrow(): T? {
        if (status == 0) throw IllegalStateException("request failed")
        return result
    }
}
