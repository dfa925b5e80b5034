package com.dn.cxs.dragonking.weather.ui.vm

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector
import app.image.loader.result.Result2
import app.city.viewmodel.SelectCityViewModel
import app.weather.entity.popular.PopularCityEntity

class ProvinceInfoCollector (private val mViewModel: SelectCityViewModel) : FlowCollector<Result2<*>> {
    /**
     * Only Success results update the popular cities here. A null payload leaves them unchanged, and a
     * non-list payload throws ClassCastException.
     */
    override suspend fun emit(value: Result2<*>) {
        when (value) {
            is Result2.Error -> Log.e("====", "getProvinceInfo: ${value.message}")
            is Result2.Loading -> {
            }
            is Result2.Success -> {
                (value.value as List<*>?)?.let {
                    mViewModel.popularCities.value = it as List<PopularCityEntity>
                }
            }
        }
    }
}
