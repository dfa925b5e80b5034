/*
 * Turns a tapped search result into a new city and closes the hosting activity. It then raises the
 * shared loading flag and records the click in the background.
 */
package app.city.listener

import android.view.View
import app.adapter.delegate.DelegateAdapter
import app.city.viewmodel.SelectCityViewModel
import app.city.viewmodel.StateFlags
import app.location.city.CityLocationManager
import app.ui.toast.ItemClickCallback
import app.weather.entity.forecast.CityInfo
import app.weather.entity.popular.PopularSearchEntity
import com.dn.cxs.dragonking.weather.ui.city.SelectCityFragment

/**
 * 搜索热门city点击
 */
class SelectCityItemClickListener(private val owner: SelectCityFragment) : ItemClickCallback {
    override fun onItemClick(adapter: DelegateAdapter, view: View, position: Int) {
        val item = adapter.data[position] as PopularSearchEntity
        //添加城市
        val cityInfo = CityInfo().apply {
            // areaName must contain a '·' separator: "A·B" gives name A and formatDistrict B,
            // while a name without one throws on index 1. This inner cityInfo shadows the outer
            // one.
            val cityInfo=item.areaName!!.split("·")
            adCodeAmap = item.adCode!!
            name = cityInfo[0]
            formatDistrict=cityInfo[1]
        }
        CityLocationManager.instance.addCity(cityInfo)
        owner.requireActivity().finish()
        // finish() only schedules the activity's end, so the flag update and the click record
        // after it still run.
        StateFlags.loading.update(true)
        (owner.mModel as SelectCityViewModel).recordCity(item.adCode!!)
    }
}
