/*
 * Gson-mapped response envelope with an integer errno, defaulting to -1, and a nullable payload.
 */
package app.ui.pager

import com.google.gson.annotations.SerializedName

open class ApiResponse<T> {

    @SerializedName("errno")
    private val errno: Int = -1

    @SerializedName("data")
    val data: T? = null

}
