/*
 * Drives the countdown label on the reward dialog. Each call receives the number of elapsed ticks,
 * and the host's binding must be a CountdownBinding or the cast throws.
 */
package app.reward.dialog

import app.ui.binding.generated.CountdownBinding
import net.ksandroidtyb.fgfctsspeed.cmx.R

// 倒计时回调：刷新剩余秒数，最后一秒时切换按钮状态
class CountdownTextLambda(private val host: RewardDialogFragment, private val totalSeconds: Long) : Function1<Long, Unit> {
    override fun invoke(countSeconds: Long) {
        // Remaining is totalSeconds - countSeconds - 1; with totalSeconds 5, count 0 shows "4" and
        // count 4 shows "0".
        host.binding.let {
            (it as CountdownBinding).countdownText.text =
                (totalSeconds - countSeconds - 1).toString()
        }

        // On the last tick, the "0" just written is replaced with empty text in the same call, so
        // it never stays on screen.
        if (countSeconds == totalSeconds - 1) {
            // 启用按钮
            host.binding.let {
                (it as CountdownBinding).countdownText.isEnabled =
                    true
            }
            // 清空倒计时文案
            host.binding.let {
                (it as CountdownBinding).countdownText.text =
                    ""
            }
            // 设置背景图
            host.binding.let {
                (it as CountdownBinding).countdownText.setBackgroundResource(
                    R.drawable.azu
                )
            }
        }
    }
}
