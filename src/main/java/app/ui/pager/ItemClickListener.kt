package app.ui.pager

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.ad.cpu.router.AdRouter
import app.base.component.ContextHolder

/** Opens the clicked item through [AdRouter] when the holder's context is a [FragmentActivity]. */
class ItemClickListener(val holder: ContextHolder) : OnTabItemClickListener {
    override fun onItemClick(item: TabItem, card: View) {
        val activity = holder.context
        if (activity is FragmentActivity)
            AdRouter.route(activity, item)
    }
}
