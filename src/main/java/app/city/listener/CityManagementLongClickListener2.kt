/*
 * Puts the host fragment into edit mode when a city item is long-pressed; returning true marks the
 * long press as handled.
 */
package app.city.listener

import android.view.View
import app.ui.base.BaseRecyclerAdapter
import app.weather.entity.forecast.CityInfo
import com.dn.cxs.dragonking.weather.ui.city.CityManagementFragment

class CityManagementLongClickListener2(val host: CityManagementFragment) : BaseRecyclerAdapter.OnItemLongClickListener<CityInfo> {

    override fun onItemLongClick(view: View, position: Int, t: CityInfo): Boolean {
        host.switchAdapter(true)
        host.updateEditButtons(true)
        return true
    }
}
