/*
 * Casts each received value to a nullable AdResult; a value of another type throws
 * ClassCastException.
 */
package app.ui.pager

import app.ad.model.AdResult
import app.data.resource.ResultCallback

object ResultConsumer : ResultCallback<Any?> {
    override fun accept(t: Any?) {
        val result = t as AdResult<*>?
    }
}
