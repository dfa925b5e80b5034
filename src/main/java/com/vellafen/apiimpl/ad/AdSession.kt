package com.vellafen.apiimpl.ad

import ad.load.task.AdLoadTask2
import ad.loader.AdSessionReporter
import ad.manager.nativead.AdStrategyRegistry
import ad.manager.nativead.AdViewHost
import ad.manager.nativead.NativeAdManager
import android.app.Activity
import android.view.View
import app.ad.listener.click.AdRenderer
import app.ad.model.AdResult
import app.ad.model.slot.AdRequest
import app.ad.model.slot.SlotEntry
import app.ads.view.host.ViewHost
import app.ads.view.host.ViewHostCallback
import app.data.resource.ResultCallback
import com.vellafen.api.biz.ad.entity.ad.AdStatus

/**
 * One showing of a slot's ad in a host: the ad is loaded (from the pool or through the mediation
 * layer), then opened in the host; the caller hears each status of the request.
 */
class AdSession(
    val request: AdRequest,
    val slot: SlotEntry,
    val callback: ResultCallback<AdResult<AdRequest>>
) : ViewHostCallback {

    var host: ViewHost? = null
    var renderer: AdRenderer? = null
    var task: AdLoadTask2? = null
    var closed = false

    /** A list cell bound again: the request's ad is shown in the cell's [container]. */
    override fun update(container: ViewHost, fallback: AdRenderer?, parent: AdRenderer?) = show(container, fallback, parent)

    fun show(container: ViewHost, fallback: AdRenderer?, parent: AdRenderer?) {
        host = container
        renderer = fallback ?: parent
        task?.release()
        val loadTask = AdLoadTask2(request, slot, AdSessionReporter(this))
        task = loadTask
        loadTask.load()
    }

    /** A status of the load; once an ad is loaded it is opened in the host. */
    fun updateStatus(status: AdStatus, detail: String) {
        if (closed) return
        if (status != AdStatus.LOAD_SUCCESS) {
            callback.accept(AdResult(request, status, detail))
            return
        }
        callback.accept(AdResult(request, status, detail))
        val adParam = task?.currentAd?.adParam
        val target = host
        // the ad's events (shown, clicked, opened, closed) reach the request through its load task
        if (adParam != null) AdStrategyRegistry.getSharedInstance().listenersById[adParam.id] = task
        val opened = adParam != null && target != null && NativeAdManager.getManager().openAD(adParam, object : AdViewHost {
            override fun getActivity(): Activity? = target.getActivity()

            override fun addADView(view: View, pos: String) {
                target.getParent()?.addView(view)
            }
        })
        // the load task passes a showing on once, whether this or the network's own report comes first
        if (opened) task?.postCallback(AdStatus.SHOW_SUCCESS)
        else callback.accept(AdResult(request, AdStatus.SHOW_FAILED, ""))
    }

    override fun onChange(host: ViewHost, old: AdRenderer?, new: AdRenderer?): Boolean {
        if (host != this.host) return false
        renderer = new
        return true
    }

    override fun onRemove(host: ViewHost, view: AdRenderer): Boolean {
        if (host != this.host || renderer != view) return false
        renderer = null
        return true
    }

    override fun close() {
        if (closed) return
        closed = true
        task?.release()
        host?.close()
    }
}
