/*
 * Turns an ad load result into a status callback: accept reads the status from the result and
 * passes it on to the adapter's statusConsumer.
 */
package app.ad.status.ui

import app.ad.model.AdResult
import app.ad.model.slot.AdRequest
import app.data.resource.ResultCallback
import com.vellafen.api.biz.ad.entity.ad.AdSource

class ForecastSlot<T> constructor(val adapter: AdStatusAdapter) : ResultCallback<AdResult<AdRequest>> {

    override fun accept(result: AdResult<AdRequest>) {
        val result = result as AdResult<*>
        val request = result.value as AdRequest
        val vendor: AdSource = request.source
        adapter.statusConsumer.accept(result.status)
    }

}
