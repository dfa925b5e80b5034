/*
 * A long press on any city row of the management list switches the screen to its editing adapter.
 */
package app.city.listener

import android.view.View
import app.ui.base.BaseRecyclerAdapter
import app.weather.entity.forecast.CityInfo
import com.dn.cxs.dragonking.weather.ui.city.CityManagementFragment

// 城市条目长按：切换为编辑态适配器
class CityManagementLongClickListener(private val owner: CityManagementFragment) :
        BaseRecyclerAdapter.OnItemLongClickListener<CityInfo> {

    /**
     * Returning true marks the long press as handled.
     */
    override fun onItemLongClick(view: View, position: Int, t: CityInfo): Boolean {
        owner.switchAdapter(true)
        return true
    }
}
