package app.bridge

/** Holds the process options that the app delegate stores, and their name. */
class BridgeHolder {
    var options: BridgeOptions? = null
    var key: String? = null

    companion object {
        private val holder by lazy { BridgeHolder() }

        @JvmStatic
        fun getInstance(): BridgeHolder = holder
    }
}
