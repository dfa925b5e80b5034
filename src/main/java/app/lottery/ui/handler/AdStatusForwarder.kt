/*
 * Casts each incoming value to AdStatus, passes it to the delegate and returns Unit.
 */
package app.lottery.ui.handler

import com.vellafen.api.biz.ad.entity.ad.AdStatus

class AdStatusForwarder(
    val delegate: (Any?) -> Any?
) : (Any?) -> Any {
    override fun invoke(p0: Any?): Any {
        delegate.invoke(p0 as AdStatus)
        return Unit
    }
}
