package app.city.viewmodel

import androidx.lifecycle.viewModelScope
import app.ui.base.mvvm.BaseViewModel
import app.weather.city.entity.HotCityEntity
import app.weather.entity.popular.PopularCityEntity
import app.weather.entity.popular.PopularSearchEntity
import app.weather.repository.imp.coroutines.WeatherRepositoryImp
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers

class SelectCityViewModel : BaseViewModel() {
    val popularCities = MutableLiveData<List<PopularCityEntity>>()

    val searchCities = MutableLiveData<List<PopularSearchEntity>>()

    val managedCities = MutableLiveData<List<HotCityEntity>>()

    /**
     * Fire-and-forget: the call runs in viewModelScope, so it is cancelled when the view model is
     * cleared and nothing is reported back.
     */
    fun recordCity(adcode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            getCityRepository().api.recordCityClick(adcode)
        }
    }

    /**
     * The shared instance is fetched on each call, not kept in a field.
     */
    fun getCityRepository(): WeatherRepositoryImp {
        return WeatherRepositoryImp.getInstance()
    }

}
