package app.store.keys

/** Store keys of the daily ad counters the debug console shows. */
object CounterKeys {
    fun showCountKey(): String = "ad_show_count"

    fun nativeCountKey(): String = "ad_native_count"
}
