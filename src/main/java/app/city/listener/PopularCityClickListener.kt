/*
 * Handles a tap on a popular-city entry. Entries whose cityCode contains "台湾" are added at once as
 * a CityInfo, the activity finishes, the loading flag is posted and the ad code is recorded. Every
 * other entry is stored in the shared ExpiringCache under "message_key", and the
 * "/cityInfo/fragment" path is opened to show it.
 */
package app.city.listener

import android.view.View
import app.adapter.delegate.DelegateAdapter
import app.ad.splash.loader.openPath
import app.base.cache.ExpiringCache
import app.city.viewmodel.SelectCityViewModel
import app.city.viewmodel.StateFlags
import app.location.city.CityLocationManager
import app.ui.toast.ItemClickCallback
import app.weather.entity.forecast.CityInfo
import app.weather.entity.popular.PopularCityEntity
import com.dn.cxs.dragonking.weather.ui.city.SelectCityFragment

class PopularCityClickListener(val host: SelectCityFragment) : ItemClickCallback {
    override fun onItemClick(adapter: DelegateAdapter, view: View, position: Int) {
        // The cast throws if the item at this position is not a PopularCityEntity; the !! below
        // throws if cityCode or adcode is null.
        val popularCityEntity: PopularCityEntity = adapter.items[position] as PopularCityEntity
        if (popularCityEntity.cityCode!!.contains("台湾")) {
            val cityInfo = CityInfo().apply {
                this.adCodeAmap = popularCityEntity.adcode!!
                this.name = popularCityEntity.cityCode!!
            }

            CityLocationManager.instance.addCity(cityInfo)
            host.requireActivity().finish()
            // postValue can be called from any thread and delivers on the main thread later, after
            // finish() has been requested.
            StateFlags.loading.postValue(true)
            (host.mModel as SelectCityViewModel).recordCity(popularCityEntity.adcode!!)
        } else {
            // Creates the shared cache on first use so the put below always has an instance.
            if (ExpiringCache.instance == null) {
                ExpiringCache.instance = ExpiringCache()
            }
            val expiringCache = ExpiringCache.instance!!
            expiringCache.put("message_key", popularCityEntity)
            openPath(host.requireContext(), "/cityInfo/fragment")
        }

    }
}
