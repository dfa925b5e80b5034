/*
 * Casts the value to AdStatus and returns Unit, with no other effect.
 */
package app.lottery.ui.handler

import com.vellafen.api.biz.ad.entity.ad.AdStatus

object AdStatusLogger : (Any?) -> Any {
    override fun invoke(p0: Any?): Any {
        p0 as AdStatus
        return Unit
    }
}
