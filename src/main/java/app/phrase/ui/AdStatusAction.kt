/*
 * Reacts to ad status changes for a dialog host: one status reports an effect state, and another
 * shows a styled toast built from application resources.
 */
package app.phrase.ui

import androidx.core.content.ContextCompat
import app.base.component.AppHolder
import app.lottie.flyanim.EffectState
import support.drawable.load.res.DrawableLoader
import app.util.observable.ToastUtil
import com.vellafen.api.biz.ad.entity.ad.AdStatus
import net.ksandroidtyb.fgfctsspeed.cmx.R

/**
 * Works as a plain (AdStatus) -> Unit function value and keeps only the host holder, which it uses
 * to reach the fragment.
 */
class AdStatusAction(private val hostHolder: DialogTriggerObserver<*>) : (AdStatus) -> Unit {
    override fun invoke(status: AdStatus) {
        val fragment = hostHolder.fragment
        // Only two ad states are handled, matched by their position in AdStatus
        when (status.ordinal) {
            3 -> EffectState.reportState()

            7 -> {
                // fragment.getString needs the fragment attached to a context, or it throws; the
                // drawable and colors come from the application context instead.
                val message = fragment.getString(R.string.zwq)
                val appComponent = AppHolder.baseAppComponent
                val application = appComponent.application
                val drawable = DrawableLoader.getDrawable(application, R.drawable.dsx)
                val textColor = ContextCompat.getColor(application, R.color.t95)
                val bgColor = ContextCompat.getColor(application, R.color.um)
                ToastUtil.makeToast(
                    application,
                    message,
                    drawable,
                    textColor,
                    bgColor,
                    0,
                    true,
                    true
                ).show()
            }
        }
    }
}
