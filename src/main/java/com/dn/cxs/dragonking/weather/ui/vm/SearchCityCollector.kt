package com.dn.cxs.dragonking.weather.ui.vm

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector
import app.city.viewmodel.SelectCityViewModel
import app.weather.entity.popular.PopularSearchEntity
import app.image.loader.result.Result2

class SearchCityCollector (private val mViewModel: SelectCityViewModel) : FlowCollector<Result2<*>> {
    /**
     * Only Success results fill searchCities. A null payload keeps the previous results, and Error
     * results are only logged.
     */
    override suspend fun emit(value: Result2<*>) {
        when (value) {
            is Result2.Error -> Log.e("====", "searchCity: ${value.message}")
            is Result2.Loading -> {
            }
            is Result2.Success -> {
                (value.value as List<*>?)?.let {
                    mViewModel.searchCities.value = it as List<PopularSearchEntity>
                }
            }
        }
    }
}
