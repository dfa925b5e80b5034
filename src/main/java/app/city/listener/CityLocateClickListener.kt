/*
 * Handles a tap on a city header item. If the header's city has no location name, the host locates
 * the city. Otherwise the city is added through CityLocationManager and the host activity is
 * finished.
 */
package app.city.listener

import android.os.Build
import android.view.View
import app.location.city.CityLocationManager
import app.ui.base.BaseRecyclerAdapter
import app.weather.city.viewbinder.CityHeaderBean
import com.dn.cxs.dragonking.weather.ui.city.CityManagementFragment

class CityLocateClickListener(val host: CityManagementFragment): BaseRecyclerAdapter.OnItemClickListener<CityHeaderBean> {
    override fun onItemClick(view: View, position: Int, t: CityHeaderBean) {
        val cityInfo = t.cityInfo
        if (cityInfo.getShowLocationName().isEmpty()) {
            // On API 23 and above, location permission is a runtime permission, so it is checked
            // before locating; older versions locate directly.
            if (Build.VERSION.SDK_INT >= 23) {
                host.checkLocationPermissionAndLocate()
            } else {
                host.locateCity()
            }
        } else {
            CityLocationManager.instance.addCity(t.cityInfo)
            val cityInfo = CityLocationManager.currentCityInfoLive.value
            if (cityInfo != null && cityInfo.isLoading) {
                cityInfo.value?.let {
                    val saveCityName = it.getShowLocationName()
                }
            }
            host.requireActivity().finish()
        }
    }
}
