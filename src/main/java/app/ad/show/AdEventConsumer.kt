/*
 * Records each ad result's indent in AdLoader.lastEvent and turns the result's status ordinal into
 * one call on the wrapped AdCallback, logging the status and the stored value first.
 */
package app.ad.show

import app.ad.model.AdResult
import app.ad.model.slot.AdRequest
import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder
import app.data.resource.ResultCallback
import app.logs.xlog.Logger2

class AdEventConsumer<T>(private val listener :AdCallback) : ResultCallback<AdResult<AdRequest>> {
    override fun accept(value: AdResult<AdRequest>) {
        val result = value as AdResult<*>
        Logger2.getLogger(CrashUtils.decode(byteArrayOf(), 165)).info(CrashUtils.decode(byteArrayOf(), 17)+result.status+"]")
        // This value is shared with AdLoader and overwritten on every result. The cast throws if
        // the result's value is not an AdRequest.
        AdLoader.lastEvent =  (result.value as AdRequest).indent
        Logger2.getLogger(CrashUtils.decode(byteArrayOf(), 165)).info(Base64Decoder.decode(byteArrayOf(), 124)+AdLoader.lastEvent+"]")
        // Dispatch goes by ordinal position, not by name. Ordinals 1 and 3 both give
        // onLoadSuccess, 7 gives onError with a fixed message, and any other ordinal calls
        // nothing.
        when (result.status.ordinal) {
            0 -> {
                listener.onExpire()
            }
            1 -> {

                listener.onLoadSuccess()
            }
            2 -> {

                listener.onShow()
            }
            3 -> {

                listener.onLoadSuccess()
            }
            4 -> {

                listener.onClick()
            }
            5 -> {

                listener.onReward()
            }
            6 -> {

                listener.onClose()
            }
            7 -> {
                listener.onError(Base64Decoder.decode(byteArrayOf(), 180))
            }
        }
    }
}
