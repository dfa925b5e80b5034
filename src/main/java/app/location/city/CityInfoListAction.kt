package app.location.city

import app.image.loader.result.Result2

object CityInfoListAction: (List<Any?>)->Unit {
    override fun invoke(cityInfos: List<Any?>) {
        // The whole list, null entries included, is posted as Loading to citiesLive.
        CityLocationManager.citiesLive
            .postValue(Result2.Loading(cityInfos))
    }
}
