package app.location.city

import app.image.loader.result.Result2
import app.weather.entity.forecast.CityInfo

object CityInfoListAction: (List<CityInfo>)->Unit {
    override fun invoke(cityInfos: List<CityInfo>) {
        // The whole list is posted as Loading to citiesLive.
        CityLocationManager.citiesLive
            .postValue(Result2.Loading(cityInfos))
    }
}
