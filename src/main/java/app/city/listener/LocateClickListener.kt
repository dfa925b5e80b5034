/*
 * Handles a tap on a city header item. With an empty location name, the host locates the city,
 * checking permission first on API 23 and above. Otherwise it only shows a toast saying the city
 * was located, and nothing is added.
 */
package app.city.listener

import android.os.Build
import android.view.View
import app.ui.base.BaseRecyclerAdapter
import app.weather.city.viewbinder.CityHeaderBean
import app.weather.ui.showFragmentToast
import com.dn.cxs.dragonking.weather.ui.city.CityManagementFragment

class LocateClickListener(val host: CityManagementFragment) : BaseRecyclerAdapter.OnItemClickListener<CityHeaderBean> {
    override fun onItemClick(view: View, position: Int, t: CityHeaderBean) {
        val cityInfo = t.cityInfo
        if (cityInfo.getShowLocationName().isEmpty()) {
            if (Build.VERSION.SDK_INT >= 23) {
                host.checkLocationPermissionAndLocate()
            } else {
                host.locateCity()
            }
        } else {
            showFragmentToast(host, "已成功定位")
        }
    }
}
