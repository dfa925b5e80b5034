package ad.manager.nativead

import ad.manager.nativead.AdStrategyRegistry
import app.ad.model.slot.SlotEntry
import app.vendor.ads.strategy.AdLoadError
import com.vellafen.api.biz.ad.entity.ad.AdStatus
import com.vimedia.ad.common.ADParam
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Hears one load of a slot from the mediation layer (registered for the slot's strategy) and
 * turns its steps into statuses: start, loaded or failed, end.
 */
open class AdLoadListener(val slot: SlotEntry) : AdStrategyRegistry.AdLoadListener {

    val loadSuccess = AtomicBoolean(false)

    open fun onStatusUpdate(status: AdStatus, msg: String) {
    }

    fun onLoadStart() {
        onStatusUpdate(AdStatus.LOAD_START, "")
    }

    fun onLoadError(error: AdLoadError) {
        onStatusUpdate(AdStatus.LOAD_FAILED, error.describe())
    }

    fun onLoadFinish() {
        onStatusUpdate(AdStatus.LOAD_END, "")
    }

    override fun onAdLoaded(param: ADParam?) {
        loadSuccess.set(true)
        onStatusUpdate(AdStatus.LOAD_SUCCESS, "")
        onLoadFinish()
    }

    override fun onAdLoadFailed(param: ADParam?, log: AdResultLog?) {
        onLoadError(AdLoadError("-1", log?.toJson()?.toString() ?: "", "", ""))
        onLoadFinish()
    }

    override fun onLoadTimeout() {
        onLoadError(AdLoadError("-6", "timeout", "", ""))
        onLoadFinish()
    }
}
