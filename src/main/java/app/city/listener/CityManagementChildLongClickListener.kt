/*
 * A long press on a header row of the city management list switches the screen to its editing
 * adapter, whichever row was pressed.
 */
package app.city.listener

import android.view.View
import app.ui.base.BaseRecyclerAdapter
import app.weather.city.viewbinder.CityHeaderBean
import com.dn.cxs.dragonking.weather.ui.city.CityManagementFragment

// 城市头部条目长按：切换为编辑态适配器
class CityManagementChildLongClickListener(private val owner: CityManagementFragment) :
        BaseRecyclerAdapter.OnItemLongClickListener<CityHeaderBean> {

    /**
     * Returning true marks the long press as handled.
     */
    override fun onItemLongClick(view: View, position: Int, t: CityHeaderBean): Boolean {
        owner.switchAdapter(true)
        return true
    }
}
