package app.ui.pager

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.ad.cpu.router.AdRouter
import app.base.component.ContextHolder
import app.feed.adapter.ItemClickListener as OnTabItemClickListener

/** Opens the clicked item through [AdRouter] when the holder's context is a [FragmentActivity]. */
class ItemClickListener(val holder: ContextHolder) : OnTabItemClickListener {
    override fun onItemClick(item: TabItem, card: View) {
        val activity = holder.getContext()
        if (activity is FragmentActivity)
            AdRouter.navigate(activity, item)
    }
}
