package ad.load.task

import ad.view.wrapper.NativeAdAdapter
import app.ad.model.slot.AdRequest
import app.ad.model.slot.SlotEntry
import com.vellafen.api.biz.ad.entity.ad.AdStatus

/** One ad load that AdLoadManager queues: its request, its slot, its order and its time limit. */
interface AdTask {
    val request: AdRequest
    val platform: SlotEntry
    val weight: Int
    val timeout: Int
    val sortWeight: Int get() = weight
    val overtime: Int get() = timeout

    fun load()

    fun onStatusChanged(status: AdStatus, reason: String = "")

    fun bindAd(adapter: NativeAdAdapter)
}
