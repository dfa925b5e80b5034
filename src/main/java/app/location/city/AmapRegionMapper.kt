/*
 * Converts a reverse-geocoding Result2 into a CityInfo. Names and the area code come from the
 * response's address component, and coordinates come from the Location given to the constructor.
 * Only a Loading result that carries a value and an address component yields a city; every other
 * case throws.
 */
package app.location.city

import android.location.Location
import app.geo.amap.model.RegeoEntity
import app.image.loader.result.Result2
import app.weather.entity.forecast.CityInfo
import io.reactivex.rxjava3.functions.Function

class AmapRegionMapper(val location: Location) : Function<Result2<RegeoEntity>, Any> {
    @Throws(Exception::class)
    override fun apply(responseResult: Result2<RegeoEntity>): Any {
        if (responseResult.isLoading) {
            val response = responseResult.value
            if (response != null) {
                val addressComponent = response.addressComponent
                if (addressComponent != null) {
                    val cityInfo = CityInfo()
                    cityInfo.name = addressComponent.cityOrProvince
                    // A null adcode becomes an empty string before toSimpleCityCode runs.
                    cityInfo.adCodeAmap = with(CityLocationManager) { addressComponent.adcode.orEmpty().toSimpleCityCode() }
                    // District and township are kept only if they are Strings; null or any other
                    // type becomes an empty string.
                    cityInfo.district = addressComponent.district as? String ?: ""
                    cityInfo.lat = location.latitude.toString()
                    cityInfo.lng = location.longitude.toString()
                    cityInfo.streetName = addressComponent.township as? String ?: ""
                    return cityInfo
                }
            }
            throw RuntimeException("Amap region no found.")
        } else if (responseResult.isError) {
            throw RuntimeException("unknown location $location")
        }
        throw RuntimeException("unknown location $location")
    }
}
