package app.base.foundation.text.strings

/** Decoder of the hidden system names (broadcast actions, extras): not written (hidden strings stay hidden), so each reads as empty text and the bytes stay as they are. */
object SystemStrings {
    @JvmStatic
    fun decode(bytes: ByteArray, key: Int) {
    }

    @JvmStatic
    fun chargingOnAction(): String = ""

    @JvmStatic
    fun chargingOffAction(): String = ""

    @JvmStatic
    fun statusAction(): String = ""

    @JvmStatic
    fun statusExtra(): String = ""
}
