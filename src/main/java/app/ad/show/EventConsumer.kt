package app.ad.show

import app.data.resource.ResultCallback
import app.ad.model.AdResult

/** Forwards the status of each received result to the callback. */
class EventConsumer<T>(private val callback: (Any?) -> Unit) : ResultCallback<AdResult<*>> {
    override fun accept(result: AdResult<*>) {
        callback(result.status)
    }
}
