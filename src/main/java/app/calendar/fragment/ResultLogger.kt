package app.calendar.fragment

import app.ad.model.AdResult
import app.data.resource.ResultCallback
import app.logs.xlog.Logger2

/**
 * Generic [ResultCallback] that logs an ad result's status to Logger2.
 */
object ResultLogger : ResultCallback<AdResult<*>> {
    override fun accept(adResult: AdResult<*>) {
        // The behaviour is identical to AdResultLogger, logging only the status.
        Logger2.info("adresult-->" + adResult.status)
    }
}
