package ad.load.task

import ad.view.wrapper.NativeAdAdapter
import app.ad.model.slot.SlotEntry
import com.vellafen.api.biz.ad.entity.ad.AdStatus

interface AdTask {
    val weight: Int
    val timeout: Int
    val placementInfo: SlotEntry

    fun load()

    fun onStatusChanged(status: AdStatus, reason: String = "")

    fun bindAd(adapter: NativeAdAdapter)
}
