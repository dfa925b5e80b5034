/*
 * Logs every ad result it receives and passes true to the delegate only for the two selected
 * statuses. Every other status leads to no delegate call at all.
 */
package app.startup.lifecycle.callback

import app.ad.model.AdResult
import app.crypto.decode.Base64Decoder
import app.data.resource.ResultCallback
import app.startup.lifecycle.log.Logger

class StateCheckConsumer<T>(private val delegate: ResultCallback<Boolean>) : ResultCallback<AdResult<*>?> {
    override fun accept(result: AdResult<*>?) {
        Logger.getInstance().log("${Base64Decoder.decodeBase64Keyed(byteArrayOf(), 81)}$result")
        // Only the statuses at ordinals 6 and 7 notify the delegate
        val ordinal = result!!.status.ordinal
        if (ordinal == 6 || ordinal == 7) {
            delegate.accept(true)
        }
    }
}
