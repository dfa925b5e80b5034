package app.city.viewmodel

import androidx.lifecycle.viewModelScope
import app.ui.base.mvvm.BaseViewModel
import app.weather.city.entity.HotCityEntity
import app.weather.entity.popular.PopularCityEntity
import app.weather.entity.popular.PopularSearchEntity
import app.weather.repository.imp.coroutines.WeatherRepositoryImp
import kotlinx.coroutines.launch
import o0OoOO00.O0O000O.oo000OoO_2
import oooO0o.OOO0.oooO0O0

class SelectCityViewModel : BaseViewModel() {
    val popularCities = oo000OoO_2<List<PopularCityEntity>>()

    val searchCities = oo000OoO_2<List<PopularSearchEntity>>()

    val managedCities = oo000OoO_2<List<HotCityEntity>>()

    /**
     * Fire-and-forget: the call runs in viewModelScope, so it is cancelled when the view model is
     * cleared and nothing is reported back.
     */
    fun recordCity(adcode: String) {
        viewModelScope.launch(oooO0O0.oo0O0o0O) {
            getCityRepository().api.recordCity(adcode)
        }
    }

    /**
     * The shared instance is fetched on each call, not kept in a field.
     */
    fun getCityRepository(): WeatherRepositoryImp {
        return WeatherRepositoryImp.getInstance()
    }

}
