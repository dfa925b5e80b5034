/*
 * Handles the result code of a reward flow for the scratch fragment. Code -1 shows a gold reward
 * dialog for awardMoney, and that dialog's completion reveals the panel through
 * RevealCompleteCallback. Any other code optionally auto-clears, then updates scale and plays
 * sound.
 */
package app.mirorio.animation

import app.reward.dialog.GoldRewardFragment
import app.crypto.decode.Base64Decoder
import com.mc.cpyr.module_mirorio.view.fragment.MirorioFragment

class FragmentRevealAction(
    val fragment: MirorioFragment,
    val awardMoney: Float
): (Int) -> Unit {
    override fun invoke(adCode: Int) {
        when (adCode) {
            // -1 时展示奖励弹窗
            -1 -> {
                fragment.presenter.showReward(
                    GoldRewardFragment.newInstance(awardMoney),
                    fragment.parentFragmentManager,
                    Base64Decoder.decodeBase64Keyed(byteArrayOf(), 2),
                    RevealCompleteCallback(this)
                )
            }
            else -> {
                // In auto scratch mode the clear button's own click handling runs without user
                // input.
                if (fragment.isAutoScratch) {
                    fragment.binding.switchItem.btnClear.performClick()
                }
                fragment.updateScaleAndPlaySound()
            }
        }
    }

}
