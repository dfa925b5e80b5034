package app.dialog.listeners

import app.crypto.decode.Base64Decoder

class StringTable {
    companion object {
        @JvmField
        val NONE: StringTable? = null

        init {
            // Decoded once at class load; the result is discarded.
            Base64Decoder.decodeBase64Keyed(ByteArray(0), 99)
        }
    }
}
