/*
 * Holds the city picker's data as three LiveData lists and starts the requests that fill them.
 * Each query method fetches the repository, builds a requestFlow from a lambda and passes it with
 * this view model to a launch object. That object's invokeSuspend runs in viewModelScope, so the
 * work is cancelled when the view model is cleared. recordCity instead calls the API directly on
 * the IO dispatcher.
 */
package app.city.viewmodel

import androidx.lifecycle.viewModelScope
import app.ui.base.mvvm.EventViewModel
import app.weather.city.entity.HotCityEntity
import app.weather.entity.popular.PopularCityEntity
import app.weather.entity.popular.PopularSearchEntity
import app.weather.repository.imp.coroutines.HotCityLambda
import app.weather.repository.imp.coroutines.ProvinceInfoLambda
import app.weather.repository.imp.coroutines.SearchCityContinuation
import app.weather.repository.imp.coroutines.WeatherRepositoryImp
import com.dn.cxs.dragonking.weather.ui.vm.HotCityLaunch
import com.dn.cxs.dragonking.weather.ui.vm.ProvinceInfoLaunch
import com.dn.cxs.dragonking.weather.ui.vm.SearchCityLaunch
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers

class SelectCityViewModel : EventViewModel() {
    val popularCities = MutableLiveData<List<PopularCityEntity>>()

    val searchCities = MutableLiveData<List<PopularSearchEntity>>()

    val managedCities = MutableLiveData<List<HotCityEntity>>()

    /**
     * Nothing is posted back from this call, and a failure is not caught here.
     */
    fun recordCity(adcode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            getCityRepository().api.recordCityClick(adcode)
        }
    }

    /** Hot cities (getHotCitys), flagged by whether they are among the added cities, into managedCities. */
    fun hotCity() {
        val repository = getCityRepository()
        viewModelScope.launch { HotCityLaunch(repository.requestFlow { HotCityLambda(repository) }, this@SelectCityViewModel).invokeSuspend() }
    }

    /** The top level of the area list (provinces) into popularCities. */
    fun getProvinceInfo() {
        val repository = getCityRepository()
        viewModelScope.launch { ProvinceInfoLaunch(repository.requestFlow { ProvinceInfoLambda(repository)() }, this@SelectCityViewModel).invokeSuspend() }
    }

    /** Areas whose name matches [name] into searchCities. */
    fun searchCity(name: String) {
        val repository = getCityRepository()
        viewModelScope.launch { SearchCityLaunch(repository.requestFlow { SearchCityContinuation(repository, name)() }, this@SelectCityViewModel).invokeSuspend() }
    }

    /**
     * Each call goes through WeatherRepositoryImp.getInstance(); each query method reads it once,
     * before launching.
     */
    fun getCityRepository(): WeatherRepositoryImp {
        return WeatherRepositoryImp.getInstance()
    }

}
