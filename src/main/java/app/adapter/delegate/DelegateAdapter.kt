package app.adapter.delegate

import com.drakeet.multitype.MultiTypeAdapter

/** RecyclerView adapter that hands each item to the delegate registered for its class. */
open class DelegateAdapter : MultiTypeAdapter() {
    /** The rows, as the click listeners read them. */
    val data: List<Any>
        get() = items
}
