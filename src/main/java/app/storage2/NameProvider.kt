package app.storage2

import app.crypto.decode.Base64Decoder
import app.logging2.LogHelper

object NameProvider : LogHelper() {
    @JvmField
    var name: String = Base64Decoder.decodeBase64Keyed(byteArrayOf(), 217)

    override val tag: String
        get() = name
}
