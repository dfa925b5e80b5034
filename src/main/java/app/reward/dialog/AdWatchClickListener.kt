/*
 * Handles a tap on the watch button: logs an event, disables the button, then asks AdLoader to
 * show an ad and reacts to each status it reports back. Status 3 reports an effect state, status 6
 * returns RESULT_OK and closes the dialog, and status 7 shows a toast built from app resources.
 */
package app.reward.dialog

import android.app.Activity
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import app.base.component.AppHolder
import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder
import app.debug.cache.EventBus
import app.ad.show.AdLoader
import app.ui.binding.generated.ActionButtonBinding
import app.lottie.flyanim.EffectState
import net.ksandroidtyb.fgfctsspeed.cmx.R
import app.util.observable.ToastUtil

class AdWatchClickListener(val fragment: RewardAdDialogFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // 广告按钮点击
        EventBus.logEvent(Base64Decoder.decode(byteArrayOf(), 209))

        val binding = fragment.binding as ActionButtonBinding
        // Disabled before the ad request so a second tap cannot start another one; no branch below
        // turns it back on.
        binding.watchButton.isEnabled = false

        // 广告点击
        AdLoader
            .showAd(CrashUtils.xorDecodeString(byteArrayOf(), 146), fragment.childFragmentManager) {
                // 广告事件监听，按 AdStatus 的序号分支
                when (it.ordinal) {
                    3 -> {
                        EffectState.reportState()
                    }
                    // Only this branch closes the dialog; any other status leaves it open with the
                    // button still disabled.
                    6 -> {
                        fragment.emitResult(Activity.RESULT_OK)
                        fragment.dismissAllowingStateLoss()
                    }
                    7 -> {
                        val message = fragment.getString(R.string.zwq)
                        val view = (fragment.binding as ActionButtonBinding).actionText

                        // The drawable and colours for the toast are resolved through the
                        // application context, not the fragment.
                        val application = AppHolder.baseAppComponent.application
                        ToastUtil.makeToast(
                            application,
                            message,
                            AppCompatResources.getDrawable(application, R.drawable.dsx),
                            ContextCompat.getColor(application, R.color.t95),
                            ContextCompat.getColor(application, R.color.um),
                            0,
                            true,
                            true
                        ).show()
                    }
                }
            }

    }
}
