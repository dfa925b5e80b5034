/*
 * Takes each result from the city-info flow and writes successful, non-null city lists into the
 * view model's cityList, logs error messages and ignores loading results.
 */
package com.dn.cxs.dragonking.weather.ui.vm

import android.util.Log
import app.image.loader.result.Result2
import app.weather.entity.popular.PopularCityEntity
import kotlinx.coroutines.flow.FlowCollector

class CityInfoCollector(
        private val model: CityInfoViewModel
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // A value that is not a Result2 throws ClassCastException, which ends the collection.
        val it = value as Result2<*>
        when (it) {
            is Result2.Success -> {
                // A null payload leaves the list already in cityList unchanged.
                val list = it.value as List<PopularCityEntity>?
                if (list != null) {
                    model.cityList.value = list
                }
            }
            is Result2.Error -> {
                Log.e("====", "getCityInfo: " + it.message)
            }
            is Result2.Loading -> {

            }
        }
    }
}
