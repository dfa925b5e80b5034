/*
 * Attaches a new AdStatusBinder as the fallback of each AdRequest passed in, then checks that the
 * dialog's args are non-null, throwing otherwise.
 */
package app.ad.load

import app.ad.model.slot.AdRequest
import app.ad.status.view.AdStatusBinder
import app.data.resource.ResultCallback
import java.util.Objects

/**
 * 为广告请求设置 [AdStatusBinder]
 */
class StatusBinderCallback<T>(private val dialog: AdLoadingDialog) : ResultCallback<AdRequest> {

    override fun accept(o: AdRequest) {
        o as AdRequest
        o.fallback = AdStatusBinder()
        Objects.requireNonNull(dialog.args)
        Objects.requireNonNull(dialog.args)
    }
}
