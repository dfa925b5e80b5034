/*
 * Base for ad tasks that pairs an AdRequest with its SlotEntry, reports status through
 * postCallback and keeps the bound native ad. bindAd stops the timer and stores the adapter. It
 * then moves the ad's source and ecpm into the request and the request's extras onto the ad.
 * onTimeout posts ERROR, and release cancels the timer and frees the ad. platform reads
 * placementInfo, so a subclass that overrides it changes the slot AdLoadManager keys loaders by.
 */
package ad.load.task

import ad.view.wrapper.NativeAdAdapter
import ad.reward.adapter.AdStatusReporter
import app.ad.helper.AdStatusHelper
import app.ad.listener.DefaultName
import app.ad.model.slot.AdRequest
import app.ad.model.slot.SlotEntry
import app.logging2.LogHelper
import app.strings.cipher.StringCipher
import app.util.message.MessageBuilder
import com.vellafen.api.biz.ad.entity.ad.AdSource
import com.vellafen.api.biz.ad.entity.ad.AdStatus
import strings.decode.StringDecoder

abstract class AdLoadTask(
    open override val request: AdRequest,
    val placement: SlotEntry
) : AdStatusReporter(placement.key), AdTask {

    var currentAd: NativeAdAdapter? = null

    override val platform: SlotEntry
        get() = placementInfo

    open val placementInfo: SlotEntry
        get() = placement

    open val requestInfo: AdRequest
        get() = request

    override fun onStatusChanged(status: AdStatus, message: String) {
        postCallback(status, message)
    }

    override fun bindAd(adapter: NativeAdAdapter) {
        LogHelper.log(
            DefaultName,
            StringCipher.decode(byteArrayOf(), 104),
            StringCipher.decode(byteArrayOf(), 91) + adapter.adId
        )
        this.currentAd = adapter
        adapter.let {
            cancelTimer()
            val adParam = it.adParam
            // Read through requestInfo so that a subclass's override receives the source and ecpm.
            val adRequest = requestInfo
            // Without adParam only currentAd is set, and the request is left as it was.
            if (adParam != null) {
                val adSource: AdSource = AdStatusHelper.parseAdSource(adParam.platformName)
                adRequest.source = adSource
                adRequest.indent = adParam.ecpm
                // Null extras copy nothing.
                adRequest.extras?.forEach { (key, value) ->
                    adParam.setExtraInfo(key, value)
                }
            }
        }
    }

    open fun release() {
        cancelTimer()
        currentAd?.release()
    }

    override fun onTimeout() {
        // The parent's timeout handling runs before the elapsed time is logged and ERROR is
        // posted.
        super.onTimeout()
        val message = StringDecoder.decode(byteArrayOf(), 144)
        val builder = StringBuilder()
            .append(StringDecoder.decode(byteArrayOf(), 153))
            .append(getElapsedTime())
        LogHelper.log(
            DefaultName,
            logTag,
            MessageBuilder.appendDecodedFromLib(byteArrayOf(), 241, builder)
        )
        postCallback(AdStatus.ERROR, message)
    }
}
