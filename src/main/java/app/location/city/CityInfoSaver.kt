/*
 * Publishes the city to currentCityInfoLive, wrapped as Loading, through main-thread setValue.
 */
package app.location.city

import app.image.loader.result.Result2
import app.weather.entity.forecast.CityInfo

object CityInfoSaver : (CityInfo) -> Unit {
    override fun invoke(cityInfo: CityInfo) {
        CityLocationManager.currentCityInfoLive.setValue(Result2.Loading(cityInfo))
    }
}
