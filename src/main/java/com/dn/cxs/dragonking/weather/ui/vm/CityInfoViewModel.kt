/*
 * Holds the popular-city list for the UI and starts two repository calls: an untracked click
 * record on the IO dispatcher, and a city-info flow whose results CityInfoCollector writes back
 * into cityList.
 */
package com.dn.cxs.dragonking.weather.ui.vm

import androidx.lifecycle.viewModelScope
import app.ui.base.mvvm.BaseViewModel
import app.weather.entity.popular.PopularCityEntity
import app.weather.repository.imp.coroutines.CityInfoLambda
import app.weather.repository.imp.coroutines.WeatherRepositoryImp
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class CityInfoViewModel : BaseViewModel() {

    val cityList: MutableLiveData<List<PopularCityEntity>> = MutableLiveData()

    private var cityInfoJob: Job? = null

    fun recordCity(adcode: String) {
        // Each call launches its own job, so repeated clicks all run until the scope is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            val repository = WeatherRepositoryImp.getInstance()
            repository.api.recordCityClick(adcode)
        }
    }

    fun getCityInfo(id: String): Unit {
        val repository = WeatherRepositoryImp.getInstance()
        val flow = repository.requestFlow { CityInfoLambda(repository, id) }
        // Each call cancels the earlier collection before starting a new one.
        cityInfoJob?.cancel()
        // viewModelScope runs on the main dispatcher, so the collector sets cityList.value on the
        // main thread.
        cityInfoJob = viewModelScope.launch {
            flow.collect(CityInfoCollector(this@CityInfoViewModel))
        }
    }
}
