/*
 * FragmentRevealAction passes this to showReward; whatever code arrives, it reveals that action's
 * fragment's scratch panel, then updates scale and sound.
 */
package app.mirorio.animation

import com.mc.cpyr.module_mirorio.view.fragment.MirorioFragment

class RevealCompleteCallback(
    val action: FragmentRevealAction
): (Int) -> Unit {
    override fun invoke(code: Int) {
        MirorioFragment.revealScratchPanel(action.fragment)
        action.fragment.updateScaleAndPlaySound()
    }
}
