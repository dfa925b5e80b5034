package app.ui.pager

import app.ad.model.AdResult
import app.ad.model.slot.AdRequest
import app.boot.tasks.LogRegistry
import app.data.resource.ResultCallback

/** The list's error-page ad: logs how its load ended. */
object AdCallback : ResultCallback<AdResult<AdRequest>> {
    override fun accept(t: AdResult<AdRequest>) {
        LogRegistry.getDefaultLog().info("${t.status}")
    }
}
