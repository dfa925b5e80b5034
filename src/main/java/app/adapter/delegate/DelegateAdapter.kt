package app.adapter.delegate

import com.drakeet.multitype.MultiTypeAdapter

/** RecyclerView adapter that hands each item to the delegate registered for its class. */
open class DelegateAdapter : MultiTypeAdapter()
