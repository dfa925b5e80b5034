/*
 * Holds a companion instance that stays null; loading the companion runs two decode calls and
 * discards their results.
 */
package app.config.online

import app.codec.strings.KeyedDecoder
import shared.codec.StringCodec

class OnlineDefaults {
    companion object {
        @JvmField
        val instance: OnlineDefaults? = null

        init {
            StringCodec.decode(byteArrayOf(65, 112), 48)
            KeyedDecoder.decode(byteArrayOf(), 1)
        }
    }
}
