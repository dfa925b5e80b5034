package app.ad.pool.session

import ad.load.manager.AdLoadManager
import ad.load.task.AdLoadTask
import app.ad.model.AdResult
import app.ad.model.slot.AdRequest
import app.ad.model.slot.SlotEntry
import app.crypto.decode.StringCipher
import app.crypto.decode.StringDecoder.Base64Decoder
import app.data.resource.ResultCallback
import app.logging2.LogHelper
import app.logging2.ext.log
import com.vellafen.api.biz.ad.entity.ad.AdStatus

class AdLoadSession(val adItem: AdRequest, val slot: SlotEntry, val callback: ResultCallback<AdResult<AdRequest>>?) : AdLoadTask(adItem, slot) {

    override fun onStatusUpdate(status: AdStatus, sdkError: String) {
        var sdkError = sdkError
        when (status.ordinal) {
            // ordinal 4 finishes loading and reports AdStatus.LOAD_END
            4 -> {
                var loaded = true
                if (currentAd == null) {
                    val ad = AdPool.instance.pickBest(slot)
                    if (ad == null) {
                        sdkError = StringCipher.decrypt(byteArrayOf(), 100) + slot.key + ']'
                        loaded = false
                    } else {
                        bindAd(ad)
                        sdkError = ""
                    }
                } else {
                    sdkError = ""
                }
                LogHelper.log(logTag2, Base64Decoder.decodeBase64Keyed(byteArrayOf(), 229) + loaded + Base64Decoder.decodeBase64Keyed(byteArrayOf(), 135) + sdkError)
                AdStatus.LOAD_END.toApiStatus()?.let { callback?.accept(AdResult(adItem, it, sdkError)) }
                release()
            }

            // ordinals 8 to 11 release the task before the status is reported
            8, 9, 10, 11 -> {
                release()
                status.toApiStatus()?.let { callback?.accept(AdResult(adItem, it, sdkError)) }
            }

            else -> status.toApiStatus()?.let { callback?.accept(AdResult(adItem, it, sdkError)) }
        }
    }

    override fun load() {
        startTimer(60000)
        AdLoadManager.getInstance().enqueue(this)
    }

    override val request: AdRequest get() = adItem

    override val placementInfo: SlotEntry get() = slot

    override val timeout: Int get() = adItem.retryCount

    override val weight: Int get() = adItem.priority

    override fun release() {
        super.release()
    }

    val logTag2 = Base64Decoder.decodeBase64Keyed(byteArrayOf(), 227) + slot.key + ']'
}
