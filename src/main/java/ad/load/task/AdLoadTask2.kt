/*
 * Loads one ad for a slot by queuing itself with AdLoadManager, and turns the outcomes reported to
 * onStatusUpdate into listener events. load starts a timer, reports LOAD_START, enqueues the task
 * and drains the queue. release reverses that and closes any bound ad. When a load ends, the task
 * counts as a success if an ad is already bound or AdPool can supply one for the slot, and each ad
 * it binds gets lockStatus 1.
 */
package ad.load.task

import ad.load.manager.AdLoadManager
import ad.manager.nativead.AdStrategyRegistry
import ad.manager.nativead.NativeAdManager
import ad.view.wrapper.NativeAdAdapter
import app.ad.listener.DefaultName
import app.ad.model.slot.AdRequest
import app.ad.model.slot.SlotEntry
import app.ad.pool.session.AdPool
import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder
import app.data.resource.AdListener
import app.logging2.LogHelper
import app.util.message.MessageBuilder
import com.vellafen.api.biz.ad.entity.ad.AdStatus

class AdLoadTask2(
    private val slot: AdRequest,
    private val source: SlotEntry,
    private val listener: AdListener<AdStatus, String>
) : AdLoadTask(slot, source) {

    override fun onStatusUpdate(state: AdStatus, reason: String) {
        LogHelper.log(
            DefaultName,
            logTag3,
            MessageBuilder.appendDecodedStringReturn(
                byteArrayOf(),
                51,
                StringBuilder().append(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 209)).append(state),
                reason
            )
        )
        // Both end states go through the same check, so even a LOAD_FAILED is reported as
        // LOAD_SUCCESS when an ad is bound or pooled; all other states pass straight through.
        if (state == AdStatus.LOAD_SUCCESS || state == AdStatus.LOAD_FAILED) {
            var realReason = ""
            val success: Boolean
            if (currentAd == null) {
                // No ad bound yet: try to take a cached one for this slot
                val pickBest = AdPool.instance.pickBest(source)
                if (pickBest == null) {
                    success = false
                    // A reason is built only when the load claimed success but nothing is
                    // available; a LOAD_FAILED with an empty pool keeps realReason empty.
                    if (state != AdStatus.LOAD_FAILED) {
                        realReason = MessageBuilder.appendDecodedReturn(
                            byteArrayOf(),
                            66,
                            StringBuilder().append(CrashUtils.xorDecodeString(byteArrayOf(), 217)).append(source.key)
                        )
                    }
                } else {
                    // This calls the base bindAd directly, skipping the override below, so
                    // lockStatus is set here by hand.
                    super.bindAd(adapter = pickBest)
                    pickBest.adParam.lockStatus = 1
                    success = true
                }
            } else {
                success = true
            }
            LogHelper.log(
                DefaultName,
                logTag3,
                CrashUtils.xorDecodeString(byteArrayOf(), 161) + success +
                    Base64Decoder.decodeBase64Keyed(byteArrayOf(), 45) + realReason
            )
            // For end states the incoming reason is dropped; only realReason reaches the listener.
            if (success) listener.onStatusChanged(AdStatus.LOAD_SUCCESS, realReason)
            else listener.onStatusChanged(AdStatus.ERROR, realReason)
        } else {
            listener.onStatusChanged(state, reason)
        }
    }

    override fun bindAd(adapter: NativeAdAdapter) {
        super.bindAd(adapter = adapter)
        // The bound ad is marked with lockStatus 1, the same marking the pool path applies.
        adapter.adParam.lockStatus = 1
    }

    override val request: AdRequest get() = slot

    override val placementInfo: SlotEntry get() = source

    override val weight: Int get() = slot.priority

    override val timeout: Int get() = slot.retryCount

    override fun load() {
        // The timer starts before the task enters the queue, and LOAD_START is reported before it
        // is added.
        startTimer(slot.timeout)
        AdLoadManager.getInstance().apply {
            this@AdLoadTask2.onStatusChanged(AdStatus.LOAD_START)
            pendingQueue.items.add(this@AdLoadTask2)
            drainQueue()
        }
    }

    override fun release() {
        // The task is removed from both the manager's pending queue and its loader's pending list,
        // so a later drain cannot start it.
        super.release()
        cancelTimer()
        AdLoadManager.getInstance().apply {
            pendingQueue.items.remove(this@AdLoadTask2)
            getOrCreateLoader(this@AdLoadTask2)?.pendingAds?.items?.remove(this@AdLoadTask2)
        }
        currentAd?.let {
            AdStrategyRegistry.getSharedInstance().apply {
                // If the bound ad has no adParam, release returns here without closing anything.
                val adParam = it.adParam ?: return
                listenersById.remove(adParam.id)
                NativeAdManager.getManager().closeAD2(adParam)
            }
        }
    }

    val logTag3 = MessageBuilder.appendStringCharReturn(
        StringBuilder().append(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 150)),
        source.key,
        ']'
    )
}
