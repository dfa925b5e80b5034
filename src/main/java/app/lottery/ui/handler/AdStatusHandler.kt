/*
 * Takes an ad status and acts on its enum ordinal. It reaches the lottery fragment through the
 * LoadStateObserver it was built with and that observer's holder.
 */
package app.lottery.ui.handler

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import app.bank.ui.RewardProgress
import app.base.component.AppHolder
import app.lottie.flyanim.EffectState
import com.vellafen.api.biz.ad.entity.ad.AdStatus
import es.dmoral.toasty.Toasty
import net.ksandroidtyb.fgfctsspeed.cmx.R

class AdStatusHandler(
    val holder: LoadStateObserver<*>
) : (Any?) -> Any {

    override fun invoke(p0: Any?): Any {
        // A value that is not an AdStatus throws here, before any branch runs.
        val state = p0 as AdStatus
        // Ordinals other than 3, 6 and 7 fall through with no action.
        when (state.ordinal) {
            3 -> EffectState.reportState()
            6 -> {
                val fragment = holder.holder.fragment
                val result = fragment.lotteryResult
                // With no lottery result nothing is selected; otherwise this makes the same
                // selectCount call as the observer's non-ad branch, with one step of reward
                // progress.
                if (result != null) {
                    fragment.selectCount(
                        result.weight,
                        RewardProgress.advanceProgress(RewardProgress.ensureConfigured(), false, 1)
                    )
                }
            }
            7 -> {
                val context = holder.holder.fragment.getString(R.string.zwq)
                val app = AppHolder.baseAppComponent.application
                val icon = AppCompatResources.getDrawable(app, R.drawable.dsx)
                val tintColor = ContextCompat.getColor(app, R.color.t95)
                val textColor = ContextCompat.getColor(app, R.color.um)
                // The toast is built on the application context, not the fragment, using the icon
                // and the two colors loaded above.
                Toasty.custom(app, context, icon, tintColor, textColor, 0, true, true).show()
            }
        }
        return Unit
    }
}
