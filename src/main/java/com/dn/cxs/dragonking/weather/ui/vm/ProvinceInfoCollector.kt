package com.dn.cxs.dragonking.weather.ui.vm

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector
import app.module.net.base.common.result.Result
import app.city.viewmodel.SelectCityViewModel

class ProvinceInfoCollector (private val mViewModel: SelectCityViewModel) : FlowCollector<Result<*>> {
    /**
     * Only Loading results update provinces here. A null payload leaves them unchanged, and a
     * non-list payload throws ClassCastException.
     */
    override suspend fun emit(value: Result<*>) {
        when (value) {
            is Result.Error -> Log.e("====", "getProvinceInfo: ${value.message}")
            is Result.Success -> {
            }
            is Result.Loading -> {
                (value.value as List<*>?)?.let {
                    mViewModel.provinces.value = it
                }
            }
        }
    }
}
