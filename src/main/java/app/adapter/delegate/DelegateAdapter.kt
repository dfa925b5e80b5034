package app.adapter.delegate

import com.drakeet.multitype.MultiTypeAdapter

/** RecyclerView adapter that hands each item to the delegate registered for its class. */
open class DelegateAdapter : MultiTypeAdapter() {
    /** The rows, as the click listeners read them. */
    val data: List<Any>
        get() = items

    /** Replaces the rows (the Kotlin callers' form of the items setter). */
    @JvmName("replaceItems")
    fun setItems(rows: List<Any>) {
        items = rows
    }

    /** Starts a new registration for [clazz]: the delegates registered for it before are dropped. */
    fun setClazz(clazz: Class<*>) {
        while (types.unregister(clazz)) Unit
    }
}
