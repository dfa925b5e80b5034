/*
 * Contract for serving ads by type: it reports which types it handles, requests an ad into a view
 * host, and registers result callbacks.
 */
package app.ad.listener

import app.ad.model.AdResult
import app.ad.model.slot.AdRequest
import app.ads.view.host.ViewHost
import app.ads.view.host.ViewHostCallback
import app.data.resource.ResultCallback

interface Resolver {
    fun contains(type: String): Boolean
    /**
     * Returns null when no host callback comes back.
     */
    fun requestAd(
        item: AdRequest,
        host: ViewHost,
        callback: ResultCallback<AdResult<AdRequest>>
    ): ViewHostCallback?
    fun register(type: String, callback: ResultCallback<AdResult<AdRequest>>): Boolean
    fun accept2(flag: Boolean): Boolean
}
