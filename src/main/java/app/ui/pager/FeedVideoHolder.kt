/*
 * Gson-mapped tab entry with a name, code and status, whose status decides whether it counts as
 * active.
 */
package app.ui.pager

import com.google.gson.annotations.SerializedName

data class FeedVideoHolder(
    @SerializedName("name")
    val name: String,
    @SerializedName("c")
    val code: String,
    @SerializedName("status")
    val status: String
) {
    /**
     * Gives Gson a no-argument constructor, so fields absent from the JSON stay empty strings
     * instead of null.
     */
    constructor() : this(
        name = "",
        code = "",
        status = ""
    )

    /**
     * True only when status equals o0OoOO00.oOO0O00O.o00O0O0o.oOoo0oO0's result; TabListConsumer
     * keeps only these.
     */
    val isActive: Boolean
        get() = status == o0OoOO00.oOO0O00O.o00O0O0o.oOoo0oO0(byteArrayOf(), 179)
}
