/*
 * Result callback that writes the status of each ad load result to the log.
 */
package app.calendar.fragment

import app.ad.model.AdResult
import app.data.resource.ResultCallback
import app.logs.xlog.Logger2

object AdResultLogger2 : ResultCallback<AdResult<*>> {
    override fun accept(it: AdResult<*>) {
       Logger2.info("adresult-->${it.status}")
    }
}
