/*
 * Makes the tapped city the current one through CityLocationManager, then closes the hosting
 * activity.
 */
package app.city.listener

import android.view.View
import androidx.fragment.app.Fragment
import app.location.city.CityLocationManager
import app.location.city.CurrentCityLive
import app.ui.base.BaseRecyclerAdapter
import app.weather.entity.forecast.CityInfo

// 点击城市后设为当前城市并关闭页面
class CitySelectClickListener(private val owner: Fragment) : BaseRecyclerAdapter.OnItemClickListener<CityInfo> {

    override fun onItemClick(view: View, position: Int, t: CityInfo) {
        CityLocationManager.instance.setCurrentCity(t)
        val cityLive = CurrentCityLive.current()
        if (cityLive != null && cityLive.hasValue()) {
            cityLive.value?.formatAddress
        }
        // finish() ends the whole activity hosting the fragment, not just the fragment.
        owner.requireActivity().finish()
    }
}
