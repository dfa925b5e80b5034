/*
 * Handles a tap on the money-task dialog's ad button. It logs an event, then asks AdLoader to show
 * an ad through the dialog's childFragmentManager. The status passed to the callback decides what
 * happens next: ordinal 3 logs a second event and passes SourceTrackingLambda to
 * SourceRegistry.observeSource; ordinal 6 emits -2 and closes the dialog; ordinal 7 shows a toast;
 * any other ordinal is ignored.
 */
package app.dialog.reward

import android.view.View
import androidx.core.content.ContextCompat
import app.ad.show.AdLoader
import app.lottie.flyanim.EffectState as SourceRegistry
import app.base.component.AppHolder
import app.crash.util.CrashUtils
import app.crypto.decode.StringDecoder
import app.debug.cache.EventBus
import com.mc.cpyr.lib_common.dialog.vest.MoneyTaskDialog
import net.ksandroidtyb.fgfctsspeed.cmx.R

class MoneyTaskAdClickListener(
    @JvmField val dialog: MoneyTaskDialog,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        EventBus.logEvent(StringDecoder.Base64Decoder.decodeBase64Keyed(byteArrayOf(), 35))
        AdLoader.showAd(
            CrashUtils.xorDecodeString(byteArrayOf(), 78),
            dialog.childFragmentManager,
        ) { status ->
            // Branches on the ad status ordinal
            when (status.ordinal) {
                // Each branch depends on the order in which the status enum declares its values,
                // so reordering that enum changes which branch runs.
                3 -> {
                    EventBus.logEvent(StringDecoder.Base64Decoder.decodeBase64Keyed(byteArrayOf(), 184))
                    SourceRegistry.observeSource(SourceTrackingLambda)
                }
                6 -> {
                    // dismissAllowingStateLoss closes the dialog without throwing, even if the
                    // callback arrives after the fragment's state was saved.
                    dialog.emitResult(-2)
                    dialog.dismissAllowingStateLoss()
                }
                7 -> {
                    val message = dialog.getString(R.string.zwq)
                    // The toast's text comes from the dialog, but its context, drawable and
                    // colours all come from the application.
                    val application = AppHolder.baseAppComponent.application
                    app.util.observable.ToastUtil.makeToast(
                        application,
                        message,
                        support.drawable.load.res.DrawableLoader.getDrawable(application, R.drawable.dsx),
                        ContextCompat.getColor(application, R.color.t95),
                        ContextCompat.getColor(application, R.color.um),
                        0,
                        true,
                        true,
                    ).show()
                }
                else -> Unit
            }
        }
    }
}
