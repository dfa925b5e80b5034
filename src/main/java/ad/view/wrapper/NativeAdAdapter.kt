package ad.view.wrapper

import app.ad.model.slot.SlotEntry
import com.vimedia.ad.common.ADParam

/** A loaded ad of a slot, kept in the ad pool until a load task binds it. */
class NativeAdAdapter(val slot: SlotEntry, val adParam: ADParam) {

    val ecpm: Int get() = adParam.ecpm

    val adId: Int get() = adParam.id

    fun release() {
        adParam.destory()
    }

    companion object {
        const val UNSET_FLAG = -1
    }
}
