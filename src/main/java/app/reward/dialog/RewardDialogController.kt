/*
 * Shows a reward dialog only when UpdateWorkScheduler.enabled is set. Otherwise it logs an error
 * and shows a short custom toast built from application resources. When enabled, showing is queued
 * on a LifecycleTaskQueue built from the given lifecycle owner. Every int that the dialog's show2
 * stream emits is passed to the caller's onResult.
 */
package app.reward.dialog

import android.app.Application
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.base.component.AppHolder
import app.base.component.LifecycleTaskQueue
import app.crypto.decode.StringDecoder
import app.logs.xlog.Logger2
import app.ui.binding.dialog.IntBindingDialogFragment
import app.work.UpdateWorkScheduler
import es.dmoral.toasty.Toasty
import app.ad.event.AdEventHandler
import androidx.lifecycle.LifecycleOwner as BaseLoadingBinding
import lib.crypto.TextDecoder
import support.drawable.load.res.DrawableLoader
import net.ksandroidtyb.fgfctsspeed.cmx.R
import io.reactivex.rxjava3.kotlin.subscribeBy

internal class RewardDialogController(
    private val dialogFragment: BaseLoadingBinding
) {
    companion object {

    }

    private val application: Application = AppHolder.baseAppComponent.application
    /**
     * Queue bound to the lifecycle owner passed in; showReward routes every dialog show through
     * it.
     */
    private val presenter = LifecycleTaskQueue(dialogFragment)

    fun showReward(
        dialog: IntBindingDialogFragment,
        adHandler: AdEventHandler,
        placement: String,
        onResult: (Int) -> Unit
    ) {
        if (!UpdateWorkScheduler.enabled) {
            Logger2.getLogger(StringDecoder.decode(byteArrayOf(), 31)).error(
                TextDecoder.decode(byteArrayOf(), 114))
            val message = application.getString(R.string.abm)
            // Same application instance as the field above, read again from AppHolder.
            val toastContext = AppHolder.baseAppComponent.application
            Toasty.custom(
                toastContext,
                message,
                DrawableLoader.getDrawable(toastContext, R.drawable.dsx),
                ContextCompat.getColor(toastContext, R.color.t95),
                ContextCompat.getColor(toastContext, R.color.um),
                Toast.LENGTH_SHORT,
                true,
                true
            ).show()
        } else {
            presenter.enqueue {
                // Each emitted result code reaches onResult; only onNext is handled here.
                dialog.show2(adHandler, placement).subscribeBy(onNext = { resultCode ->
                    onResult(resultCode)
                })
            }
        }
    }
}
