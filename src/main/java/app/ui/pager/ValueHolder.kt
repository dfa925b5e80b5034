package app.ui.pager

import com.google.gson.annotations.SerializedName

/** A reply that carries one value under "data". */
open class ValueHolder<V> {
    @SerializedName("data")
    var value: V? = null

    fun currentValue(): V? = value
}
