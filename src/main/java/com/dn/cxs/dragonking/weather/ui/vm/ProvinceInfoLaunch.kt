/*
 * Collects the given flow with a new ProvinceInfoCollector bound to the view model, suspending
 * until the flow completes.
 */
package com.dn.cxs.dragonking.weather.ui.vm

import kotlinx.coroutines.flow.Flow
import app.image.loader.result.Result2
import app.city.viewmodel.SelectCityViewModel

class ProvinceInfoLaunch (
    private val flow: Flow<Result2<*>>,
    private val viewModel:SelectCityViewModel
) {
    suspend fun invokeSuspend() {
        this.flow.collect(ProvinceInfoCollector(viewModel))
    }
}
