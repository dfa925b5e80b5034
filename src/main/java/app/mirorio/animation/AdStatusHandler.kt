/*
 * Callback that receives each ad status for the Mirorio fragment's reward ad. It branches on the
 * enum ordinal, so reordering the AdStatus constants changes which status grants the award or
 * shows the tip. Position 6 asks the host fragment's view model to add the stored award, position
 * 7 shows a custom Toasty tip, and every other status is ignored.
 */
package app.mirorio.animation

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import app.base.component.AppHolder
import com.mc.cpyr.lib_common.dialog.GameAwardType
import com.mc.cpyr.module_mirorio.view.fragment.MirorioFragment
import com.vellafen.api.biz.ad.entity.ad.AdStatus
import es.dmoral.toasty.Toasty
import net.ksandroidtyb.fgfctsspeed.cmx.R

class AdStatusHandler(
    val host: MirorioFragment.AwardListener,
    val award: GameAwardType
) : (AdStatus) -> Unit {
    override fun invoke(status: AdStatus) {
        // 按广告状态序号分支：6 发放奖励，7 弹出提示
        when (status.ordinal) {
            6 -> {
                host.`this$0`.viewModel.addAward(award)
            }

            7 -> {
                val string = host.`this$0`.getString(R.string.ad_status_tip)
                // Context, drawable and colors all come from the application held by AppHolder,
                // not the fragment.
                val application = AppHolder.baseAppComponent.application
                // Duration 0 equals Toast.LENGTH_SHORT.
                Toasty.custom(
                    application,
                    string,
                    AppCompatResources.getDrawable(application, R.drawable.ic_ad_status_tip),
                    ContextCompat.getColor(application, R.color.ad_status_tip_background),
                    ContextCompat.getColor(application, R.color.ad_status_tip_text),
                    0,
                    true,
                    true
                ).show()
            }

            else -> {}
        }
    }
}
