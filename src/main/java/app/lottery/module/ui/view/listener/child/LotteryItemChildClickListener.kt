/*
 * Handles child clicks from the lottery list. A tap on cp7 at positions 0, 1 or 2 makes a
 * different AdHelper call, then the stage item is disabled, its row redrawn and the LotteryView's
 * item listener told the position.
 */
package app.lottery.module.ui.view.listener.child

import android.view.View
import app.ad.view.callback.OnItemClickListener
import app.ads.storage.AdHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mc.cpyr.module_lottery.mvvm.view.widgets.LotteryView
import net.ksandroidtyb.fgfctsspeed.cmx.R

class LotteryItemChildClickListener(
    val lotteryView: LotteryView
) :
    OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        if (view.id == R.id.cp7) {
            // Positions above 2 make no ad call but are still disabled, redrawn and reported.
            when (position) {
                0 -> AdHelper.refreshAd()
                1 -> AdHelper.requestAd()
                2 -> AdHelper.preloadAd()
            }
            lotteryView.stageItems[position].enabled = false
            adapter.notifyItemChanged(position)
            lotteryView.itemClickListener?.onPositionSelected(position)
        }
    }
}
