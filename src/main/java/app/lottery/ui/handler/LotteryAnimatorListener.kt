/*
 * Reacts to the end of a fly animation by hiding the back icon. In auto-lottery mode it also
 * performs a click on the header's loading icon. Start and progress callbacks do nothing.
 */
package app.lottery.ui.handler

import android.animation.Animator
import android.view.View
import app.module.main.screen.binding.ScreenBinding
import app.lottie.flyanim.FlyAnimHelper
import com.mc.cpyr.module_lottery.mvvm.LotteryFragment

class LotteryAnimatorListener(
    val fragment: LotteryFragment
) : FlyAnimHelper.FlyListener {

    override fun onAnimationEnd(animation: Animator) {
        val backView = (fragment.binding as ScreenBinding).backIcon
        // INVISIBLE keeps the icon's layout space, unlike GONE.
        backView.visibility = View.INVISIBLE
        if (fragment.isAutoLottery) {
            (fragment.binding as ScreenBinding).headerBar.loadingIcon.performClick()
        }
    }

    override fun onAnimationStart(animation: Animator) {
    }

    override fun update(p1: Float) {
    }
}
