package com.dn.cxs.dragonking.weather.ui.vm

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector
import app.city.viewmodel.SelectCityViewModel
import app.module.net.base.common.result.Result

class SearchCityCollector (private val mViewModel: SelectCityViewModel) : FlowCollector<Result<*>> {
    /**
     * Only Loading results fill searchCities. A null payload keeps the previous results, and Error
     * results are only logged.
     */
    override suspend fun emit(value: Result<*>) {
        when (value) {
            is Result.Error -> Log.e("====", "searchCity: ${value.message}")
            is Result.Success -> {
            }
            is Result.Loading -> {
                (value.value as List<*>?)?.let {
                    mViewModel.searchCities.value = it
                }
            }
        }
    }
}
