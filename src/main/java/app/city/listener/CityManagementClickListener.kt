/*
 * Puts the host fragment into edit mode when a header item is long-pressed, by switching its
 * adapter and edit buttons; returning true consumes the press.
 */
package app.city.listener

import android.view.View
import app.ui.base.BaseRecyclerAdapter
import app.weather.city.viewbinder.CityHeaderBean
import com.dn.cxs.dragonking.weather.ui.city.CityManagementFragment

class CityManagementClickListener(val host: CityManagementFragment): BaseRecyclerAdapter.OnItemLongClickListener<CityHeaderBean> {
    override fun onItemLongClick(view: View, position: Int, t: CityHeaderBean): Boolean {
        host.switchAdapter(true)
        host.updateEditButtons(true)
        return true
    }
}
