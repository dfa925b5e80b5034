/*
 * Publishes one CityInfo to CityLocationManager.currentCityLive, wrapped in a Loading result
 * rather than Success.
 */
package app.location.city

import app.image.loader.result.Result2
import app.weather.entity.forecast.CityInfo

object CityInfoAction: (CityInfo)->Unit {
    override fun invoke(cityInfo: CityInfo) {
        CityLocationManager.currentCityLive
            .postValue(Result2.Loading(cityInfo))
    }
}
