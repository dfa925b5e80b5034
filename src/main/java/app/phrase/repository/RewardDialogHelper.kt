/*
 * Shows a reward dialog chosen by the award type and passes the amount back through a callback. It
 * also picks one of three integer ranges by weight. A single controller is created on the first
 * call with an activity and is reused afterwards.
 */
package app.phrase.repository

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.crash.util.CrashUtils
import app.debug.cache.WeightedList
import app.reward.dialog.CountdownDialogFragment
import app.reward.dialog.RewardDialog
import app.reward.dialog.RewardDialogController
import com.mc.cpyr.lib_common.dialog.GameAwardType
import game.reward.progress.ProgressBase
import game.reward.progress.RewardListener
import java.lang.ref.WeakReference

class RewardDialogHelper : ProgressBase() {

    // ---- 对外配置 ----
    var awardType: GameAwardType = GameAwardType.GOLD
    var callback: RewardCallback? = null

    // ---- 内部成员 ----
    private var dialog: RewardDialogController? = null

    // --- 按权重抽取一个区间 ---
    fun createWeightedPicker(): WeightedList.WeightedItem<IntRange> {
        // The ranges 20..50 and 30..70 overlap, and the weights 80, 20 and 25 total 125. The
        // method returns the picked item, not a number from its range.
        val list = WeightedList<IntRange>()
        list.addWithWeight(WeightedList.WeightedItem(20..50), 80)
        list.addWithWeight(WeightedList.WeightedItem(30..70), 20)
        list.addWithWeight(WeightedList.WeightedItem(150..200), 25)
        return list.pick()
    }

    // --- 按奖励类型弹出对话框，并回传结果 ---
    fun showRewardDialog(amount: Float, activity: FragmentActivity) {
        val act = WeakReference(activity).get()
        act?.let {
            // The controller keeps the activity it was first built with, even if later calls pass
            // another.
            if (dialog == null) dialog = RewardDialogController(it)

            // 按奖励类型的序号选择对话框
            when (awardType.ordinal) {
                // Ordinal 2 shows a RewardDialog built with the amount, ordinal 1 shows a
                // CountdownDialogFragment with an empty Bundle, and any other ordinal shows
                // nothing. In both shown cases the lambda forwards the amount to callback if one
                // is set.
                2 -> {
                    dialog?.let { controller ->
                        val showdow = RewardDialog.newInstance(amount)
                        val fm = it.supportFragmentManager
                        controller.showReward(showdow, fm, CrashUtils.decode(byteArrayOf(), 134)) {
                            callback?.onRewardSelected(amount)
                        }
                    }
                }
                1 -> {
                    dialog?.let { controller ->
                        val bundle = Bundle()
                        val len = CountdownDialogFragment()
                        len.arguments = bundle
                        val fm = it.supportFragmentManager
                        controller.showReward(len, fm, CrashUtils.decode(byteArrayOf(), 184)) {
                            callback?.onRewardSelected(amount)
                        }
                    }
                }
            }
        }
    }

    // ---- 回调 ----
    interface RewardCallback : RewardListener {
        fun onRewardSelected(controlAmount: Float)
    }
}
