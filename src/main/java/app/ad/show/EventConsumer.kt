package app.ad.show

import app.data.resource.ResultCallback
import app.ad.model.AdResult
import app.ad.model.slot.AdRequest

/** Forwards the status of each received result to the callback. */
class EventConsumer<T>(private val callback: (Any?) -> Unit) : ResultCallback<AdResult<AdRequest>> {
    override fun accept(result: AdResult<AdRequest>) {
        callback(result.status)
    }
}
