/*
 * Defines a generic callback and a logger contract, plus one shared AdConfig built in the
 * companion with its sdkType set by a keyed Base64 decode.
 */
package app.ui.pager

import app.ads.config.AdConfig
import app.crypto.decode.Base64Decoder

interface LogContract {

    interface Callback2<T> {

        fun onSuccess(any: T?)

        fun onError(throwable: Any?)

    }

    interface Logger2 : Callback2<Any?> {

        fun start()

        fun stop()

        fun clear()

        fun info(any: String?)

        fun warn(any: String?)

        fun flush()

    }

    companion object Holder {

        val logger = AdConfig().apply {
            sdkType = Base64Decoder.decodeBase64Keyed(byteArrayOf(), 0x78)
        }

    }

}
