package app.calendar.fragment

import app.ad.model.AdResult
import app.data.resource.ResultCallback
import app.logs.xlog.Logger2

/**
 * [ResultCallback] that logs an ad result's status to Logger2.
 */
object AdResultLogger : ResultCallback<AdResult<*>> {
    override fun accept(adResult: AdResult<*>) {
        // This only logs; the ad result is not acted on.
        Logger2.info("adresult-->" + adResult.status)
    }
}
