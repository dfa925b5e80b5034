/*
 * Gson wrapper holding a payload under "res" and a version string.
 */
package app.ui.pager

import com.google.gson.annotations.SerializedName

class Resource<T> {
    @SerializedName("res")
    var data: T? = null

    @SerializedName("version")
    private var version: String = ""
}
