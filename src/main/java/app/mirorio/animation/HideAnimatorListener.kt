/*
 * Fly-animation listener that ignores progress and start events. When the animation ends, it hides
 * the status icon and, in auto scratch mode, clicks the clear button.
 */
package app.mirorio.animation

import android.animation.Animator
import android.view.View
import app.lottie.flyanim.FlyAnimHelper.FlyListener
import com.mc.cpyr.module_mirorio.view.fragment.MirorioFragment

class HideAnimatorListener(
    val fragment: MirorioFragment
) : FlyListener {

    override fun update(progress: Float) {}
    override fun onAnimationStart(animator: Animator) {}
    override fun onAnimationEnd(animator: Animator) {
            fragment.binding.switchItem.iconStatus.apply {
                // INVISIBLE keeps the icon's space, so the layout does not shift.
                visibility = View.INVISIBLE
            }
            // 是否自动刮开
            if (fragment.isAutoScratch) {
                fragment.binding.switchItem.btnClear.performClick()
            }
    }
}
