/*
 * Holds cached native ads for each placement and decides which ad a slot should use. pickBest
 * takes the unlocked entry with the highest ecpm for the slot's value when AdStatusHelper allows
 * showing. If there is none, it wraps the ready parameter that ADManager holds for the slot key.
 * hasUsableAd removes discarded entries from the map before it checks for unlocked ones. One
 * lazily created instance is shared, and AdLoadSession uses it.
 */
package app.ad.pool.session

import ad.view.wrapper.NativeAdAdapter
import app.ad.helper.AdStatusHelper
import app.ad.model.slot.SlotEntry
import app.crypto.decode.StringCipher
import app.crypto.decode.StringDecoder.Base64Decoder
import app.logging2.LogHelper
import app.logging2.ext.log
import ad.manager.nativead.AdStrategyRegistry
import com.vellafen.api.biz.ad.entity.ad.AdStatus
import com.vimedia.ad.common.ADManager

class AdPool {
    /**
     * The keys are SlotEntry.value. The lists are changed in place only by the pruning in
     * hasUsableAd, because entriesFor hands out copies.
     */
    val entriesByPlacement: MutableMap<String, MutableList<NativeAdAdapter>> = LinkedHashMap()
    fun pickBest(slot: SlotEntry): NativeAdAdapter? {
        val canShow = AdStatusHelper.canShow(slot)
        var best: NativeAdAdapter? = null
        if (canShow) {
            // entriesFor returns a filtered copy, so picking an ad here removes nothing from the
            // pool.
            val entries = entriesFor(slot.value)
            if (entries != null) {
                val iterator = entries.iterator()
                if (iterator.hasNext()) {
                    best = iterator.next()
                    while (iterator.hasNext()) {
                        val next = iterator.next()
                        // The strict less-than keeps the earlier entry on ties. For example, ecpm
                        // values 5, 8, 8 pick the first 8.
                        if (best!!.ecpm < next.ecpm) best = next
                    }
                }
            }
        }
        // The fallback runs for a missing placement, an empty or fully locked list, or when
        // canShow is false. SHOW_SUCCESS is dispatched only when canShow holds.
        if (best == null) {
            AdStrategyRegistry.getSharedInstance()
            val adParam = ADManager.getInstance().getReadyParam(slot.key)
            if (adParam != null) {
                if (canShow) AdStatusHelper.dispatchStatus(adParam, AdStatus.SHOW_SUCCESS)
                best = NativeAdAdapter(slot, adParam)
            }
        }
        return best
    }

    fun entriesFor(placement: String): MutableList<NativeAdAdapter>? {
        val entries = entriesByPlacement.get(placement) ?: return null
        // Entries whose lock status is 1 are left out. The result is a new list, so changing it
        // does not touch the map.
        return entries.filter { e: NativeAdAdapter -> e.adParam.getLockStatus() != 1 }.toMutableList()
    }

    fun isAdReady(slot: SlotEntry): Boolean {
        AdStrategyRegistry.getSharedInstance()
        return ADManager.getInstance().isADReady(slot.key)
    }

    fun hasUsableAd(slot: SlotEntry): Boolean {
        // When showing is not allowed, only ADManager readiness counts and the pool is not pruned.
        if (AdStatusHelper.canShow(slot)) {
            // A ready ADManager ad returns early, so discarded entries are not pruned on this
            // path.
            if (isAdReady(slot)) return true
            val pKey = slot.value
            val entries = entriesByPlacement.get(pKey)
            if (!entries.isNullOrEmpty()) {
                val it = entries.iterator()
                while (it.hasNext()) {
                    val entry = it.next()
                    // Discarded entries are logged with their placement and ecpm, released, and
                    // removed through the iterator so that the list can change safely while it is
                    // being walked.
                    if (entry.adParam.isDiscarded()) {
                        LogHelper.log(
                            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 249), StringBuilder()
                                .append(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 237))
                                .append(pKey)
                                .append(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 119))
                                .append(entry.ecpm)
                                .toString()
                        )
                        entry.release()
                        it.remove()
                    }
                }
            }
            // This rechecks through entriesFor, so a list that holds only locked entries still
            // counts as unusable.
            return !entriesFor(slot.value).isNullOrEmpty()
        } else return isAdReady(slot)
    }

    companion object {
        /**
         * The instance is created on first access, and lazy's default mode synchronizes that
         * creation.
         */
        val instance: AdPool by lazy { AdPool() }

        init {
            StringCipher.decrypt(byteArrayOf(), 40)
        }
    }
}
