/*
 * Handles clicks on a prize item's child view. It makes an ad call chosen by position and marks
 * the prize disabled in both the fragment's list and the view model's page state. It then redraws
 * the item, spins the wheel to that prize's start and refreshes the view model.
 */
package app.lottery.ui.handler

import android.view.View
import app.ads.storage.AdHelper
import app.bank.ui.RewardProgress
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mc.cpyr.module_lottery.mvvm.LotteryFragment
import net.ksandroidtyb.fgfctsspeed.cmx.R
import app.ad.view.callback.OnItemClickListener

class LotteryItemClickListener(
    val fragment: LotteryFragment
) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        // Clicks on any other child view are ignored.
        if (view.id == R.id.cp7) {
            // Positions 3 and above skip the ad call but still run every step below.
            when (position) {
                0 -> AdHelper.instance.refreshAd()
                1 -> AdHelper.instance.requestAd()
                2 -> AdHelper.instance.preloadAd()
            }
            // The position must be a valid index into prizeList.
            fragment.prizeList[position].enabled = false
            adapter.notifyItemChanged(position)
            fragment.spinWheel(
                fragment.prizeList[position].start,
                RewardProgress.advanceProgress(RewardProgress.ensureConfigured(), false, 1)
            )
            // If the page state or its spans are null, this step is skipped.
            fragment.viewModel.pageState.value?.spans?.get(position)?.enabled = false
            fragment.viewModel.refresh()
        }
    }
}
