package com.dn.cxs.dragonking.weather.ui.vm

import androidx.lifecycle.viewModelScope
import app.ui.base.mvvm.BaseViewModel
import app.weather.entity.popular.PopularCityEntity
import app.weather.repository.imp.coroutines.CityInfoLambda
import app.weather.repository.imp.coroutines.WeatherRepositoryImp
import kotlinx.coroutines.launch
import o0OoOO00.O0O000O.oo000OoO_2
import oooO0o.OOO0.oooO0O0

class CityInfoViewModel : BaseViewModel() {

    val cityList: oo000OoO_2<List<PopularCityEntity>> = oo000OoO_2()

    fun recordCity(adcode: String) {
        // The call's result is never read; the coroutine ends when the view model is cleared.
        viewModelScope.launch(oooO0O0.oo0O0o0O) {
            val repository = WeatherRepositoryImp.getInstance()
            repository.api.recordCity(adcode)
        }
    }

    fun getCityInfo(id: String): Unit {
        val repository = WeatherRepositoryImp.getInstance()
        val flow = repository.requestFlow(CityInfoLambda(repository, id, null))
        // Each call starts a new collection without cancelling earlier ones.
        viewModelScope.launch {
            flow.collect(CityInfoCollector(this@CityInfoViewModel))
        }
    }
}
