/*
 * Handles a tap on a hot-city entry. A CityInfo is built from hotData, using its adcode as the
 * Amap code and its cityCode as the name. The city is then added, the activity finishes, a loading
 * flag is posted and the ad code is recorded in the view model.
 */
package app.city.listener

import android.view.View
import app.adapter.delegate.DelegateAdapter
import app.city.viewmodel.SelectCityViewModel
import app.city.viewmodel.StateFlags
import app.location.city.CityLocationManager
import app.ui.toast.ItemClickCallback
import app.weather.city.entity.HotCityEntity
import app.weather.entity.forecast.CityInfo
import com.dn.cxs.dragonking.weather.ui.city.SelectCityFragment

class SelectCityItemClickListener2(val host: SelectCityFragment) : ItemClickCallback {
    override fun onItemClick(adapter: DelegateAdapter, view: View, position: Int) {
        // Throws if the item at this position is not a HotCityEntity; the !! below throws on a
        // null adcode or cityCode.
        val hotCityEntity = adapter.items[position] as HotCityEntity
        val cityInfo = CityInfo().apply {
            this.adCodeAmap = hotCityEntity.hotData.adcode!!
            this.name = hotCityEntity.hotData.cityCode!!
        }
        CityLocationManager.instance.addCity(cityInfo)
        host.requireActivity().finish()
        StateFlags.loading.postValue(true)
        (host.mModel as SelectCityViewModel).recordCity(hotCityEntity.hotData.adcode!!)
    }
}
