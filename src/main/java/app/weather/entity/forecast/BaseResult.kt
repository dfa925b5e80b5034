/*
 * Open Gson base class that maps the JSON key "primary" for the result classes built on it.
 */
package app.weather.entity.forecast

import com.google.gson.annotations.SerializedName

@Suppress("unused")
open class BaseResult<T> {
    /**
     * Private with no accessor, so nothing shown here reads the parsed value; it is empty when the
     * key is missing.
     */
    @SerializedName("primary")
    private var primary: String = ""
}
