/*
 * Declares a callback for the old progress, granted count and award type.
 */
package game.reward.progress

import com.mc.cpyr.lib_common.dialog.GameAwardType

interface RewardListener {

    fun onAwardGranted(oldProgress: Float, grantCount: Int, awardType: GameAwardType)

}
