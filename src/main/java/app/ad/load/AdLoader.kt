/*
 * Routes ad-slot load requests into AdActivity and reports results back. loadById and load wrap a
 * status-only callback in CallbackWrapper, which forwards just the status of each AdResult.
 * startAdActivity either fails fast with an ERROR result or launches the activity with
 * ActivityResultHandler. That handler passes each result on, then clears the kots flag when the
 * context is a KotsState and the status ordinal is 4.
 */
package app.ad.load

import android.content.Context
import app.ad.listener.AdManager
import app.ad.model.AdResult
import app.ad.model.slot.AdRequest
import app.crash.util.CrashUtils
import app.data.resource.ResultCallback
import app.kots.KotsState
import com.vellafen.api.biz.ad.AdActivity
import com.vellafen.api.biz.ad.entity.ad.AdStatus

object AdLoader {

    /**
     * Always passes dialog = true, so the slot-presence check in startAdActivity is skipped.
     */
    fun loadById(context: Context, slotId: String, cb: ResultCallback<AdStatus>?): Boolean {
        return load(context, AdActivity.AdSlot2(slotId), true, cb)
    }

    fun load(context: Context, slot: AdActivity.AdSlot2, dialog: Boolean,
             callback: ResultCallback<AdStatus>?): Boolean {
        return startAdActivity(context, slot, dialog, CallbackWrapper(callback))
    }

    /**
     * 开始广告Activity的广告加载流程
     *
     * dialog 为 false 且 [AdManager] 中没有该广告位时，直接回调 [AdStatus.ERROR] 并返回 false
     */
    fun startAdActivity(context: Context, slot: AdActivity.AdSlot2, dialog: Boolean,
                        callback: ResultCallback<AdResult<AdRequest>>): Boolean {
        if (!dialog && !AdManager.getInstance().contains(slot.slotId)) {
            callback.accept(AdResult(AdRequest(slot.slotId), AdStatus.ERROR, CrashUtils.xorDecodeString(byteArrayOf(), 220)))
            return false
        }
        // The handler keeps the context so it can reset its KotsState once the activity reports
        // back.
        val resultCallback = ActivityResultHandler(context, callback)
        AdActivity.startActivity(context, slot, resultCallback)
        return true
    }

    class CallbackWrapper<T>(private val callback: ResultCallback<AdStatus>?) : ResultCallback<AdResult<T>> {

        override fun accept(it: AdResult<T>) {
            callback?.accept(it.status)
        }
    }

    class ActivityResultHandler(
        private val context: Context,
        private val callback: ResultCallback<AdResult<AdRequest>>?
    ) : ResultCallback<AdResult<AdRequest>> {

        override fun accept(result: AdResult<AdRequest>) {
            // The caller's callback runs before the kots flag is cleared.
            callback?.accept(result)
            when (result.status.ordinal) {
                4 -> {
                    if (context is KotsState) {
                        (context as KotsState).setKots(false)
                    }
                }
                else -> {
                }
            }
        }

    }
}
