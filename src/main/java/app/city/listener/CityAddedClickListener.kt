/*
 * Removes a tapped city from the added-city list, unless it is the city currently shown. The list
 * is filtered by Amap ad code and put back into CityLocationManager.citiesLive wrapped as
 * Result2.Loading. That list is then saved asynchronously to the key-value store under
 * "cities:added". Nothing changes when citiesLive holds no list.
 */
package app.city.listener

import android.view.View
import app.functional.ObserverFactory
import app.image.loader.result.Result2
import app.location.city.CityLocationManager
import app.repo.kv.lite.KvStore
import app.ui.base.BaseRecyclerAdapter
import app.weather.entity.forecast.CityInfo

class CityAddedClickListener : BaseRecyclerAdapter.OnItemClickListener<CityInfo> {

    override fun onItemClick(view: View, position: Int, t: CityInfo) {

        // The currently shown city is never removed
        if (t.showLocationName != CityLocationManager.currentCityInfoLive.value?.value?.showLocationName) {
            val adCode = t.adCodeAmap
            CityLocationManager.citiesLive.value?.value?.let { list ->
                val filteredList = list.filter {
                    // Every entry sharing the tapped ad code is dropped, so duplicates go
                    // together.
                    adCode != it.adCodeAmap
                }
                CityLocationManager.citiesLive.value = Result2.Loading(filteredList)
                CityLocationManager.citiesLive.value?.value?.let {
                    ObserverFactory.subscribe(
                        KvStore.instance.rxDelegate.putObjectAsync(
                            "cities:added",
                            it
                        ),
                        onComplete = {}
                    )
                }
            }
        }

    }
}
