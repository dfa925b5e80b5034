package app.store.kv.text

/** Decoder of the app's hidden strings: not written (hidden strings stay hidden), the bytes stay as they are. */
object ByteMixer {
    @JvmStatic
    fun mix(bytes: ByteArray, key: Int) {
    }

    @JvmStatic
    fun eventName(): String = ""
}
