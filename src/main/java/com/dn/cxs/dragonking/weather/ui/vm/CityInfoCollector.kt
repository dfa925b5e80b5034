package com.dn.cxs.dragonking.weather.ui.vm

import android.util.Log
import app.image.loader.result.Result
import app.weather.entity.popular.PopularCityEntity
import kotlinx.coroutines.flow.FlowCollector

class CityInfoCollector(
        private val model: CityInfoViewModel
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // A non-Result value throws here, ending the collection.
        val it = value as Result
        when (it) {
            is Result.Success -> {
                val list = it.data as List<PopularCityEntity>?
                if (list != null) {
                    model.cityList.o00O0O0o(list)
                }
            }
            is Result.Error -> {
                Log.e("====", "getCityInfo: " + it.exception)
            }
            is Result.Loading -> {

            }
        }
    }
}
