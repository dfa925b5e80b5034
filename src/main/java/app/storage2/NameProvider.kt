package app.storage2

import app.crypto.decode.Base64Decoder
import app.logging2.LogHelper

object NameProvider : LogHelper() {
    @JvmField
    var name: String = Base64Decoder.decodeBase64Keyed(byteArrayOf(), 217)

    /** The app's own log lines go through this helper. */
    val appInternal: LogHelper
        get() = this

    /** Callers reach the helper as NameProvider.instance. */
    @JvmStatic
    val instance: NameProvider
        get() = this

    override var tag: String
        get() = name
        set(value) {
            name = value
        }
}
