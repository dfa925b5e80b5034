/*
 * Drives the ad loading dialog from load results. After a debug log, it dismisses the dialog if
 * its activity is finishing or destroyed. Otherwise it forwards the result to
 * dialog.resultCallback and reacts by status ordinal.
 */
package app.ad.load

import android.view.View
import app.ad.model.AdResult
import app.ad.model.slot.AdRequest
import app.crash.log.MessageLogger
import app.crypto.decode.StringDecoder
import app.data.resource.ResultCallback
import app.kots.KotsState

/**
 * 广告加载弹窗的状态回调
 */
class StatusCallback<T>(
    private val dialog: AdLoadingDialog
) : ResultCallback<AdResult<AdRequest>> {

    override fun accept(o: AdResult<AdRequest>) {
        val result = o as AdResult<AdRequest>
        val tag = StringDecoder.decode(byteArrayOf(), 119)
        // 就地异或解码日志前缀 (same decoding)
        MessageLogger.logDebug(tag, app.crash.util.CrashUtils.xorDecodeString(byteArrayOf(), 162) + StringDecoder.decode(byteArrayOf(), 110) + result)
        val context = dialog.activity
        // A null activity passes this check, so the result is still forwarded.
        if (context != null && context.isFinishing || context != null && context.isDestroyed) {
            dialog.dismissAllowingStateLoss()
            return
        }
        dialog.resultCallback?.accept(result)
        when (result.status.ordinal) {
            // Ordinal 3 hides loadingLayout, marks args.loaded and makes the status view clickable
            // for dismissal.
            3 -> {
                dialog.binding4.loadingLayout.visibility = View.GONE
                dialog.args.loaded = true
                dialog.binding4.statusView.setOnClickListener(DismissClickListener(dialog))
            }
            6, 7 -> {
                // Cleared first so later results are no longer forwarded to the caller.
                dialog.resultCallback = null
                dialog.dismissAllowingStateLoss()
            }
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
