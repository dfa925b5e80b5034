/*
 * Looks up a geo address for the given id through the repository's api and emits the first geocode
 * to the caller's flow collector. No emission happens when the response lacks data, is
 * unsuccessful, or carries null data.
 */
package app.weather.repository.imp.coroutines

import app.image.loader.result.Result2
import kotlinx.coroutines.flow.FlowCollector

class GeoLocationByIdLambda(private val repository: WeatherRepositoryImp,private val geoId:String){
    suspend operator fun invoke(collector: FlowCollector<Result2<*>>){
        val response = repository.api.getGeoAddressByName(geoId)
        if (response.hasData() && response.isSuccess) {
            val info = response.data
            info?.let {
                // "10000" marks a successful answer from the service
                if (it.infocode == "10000" && !it.geocodes.isNullOrEmpty()) {
                    // Only the first geocode is used; the emptiness check above keeps index 0 in
                    // range.
                    val geocode = it.geocodes[0]
                    // Success is reported as Result2.Loading carrying the geocode, not as a
                    // separate success state.
                    collector.emit(Result2.Loading(geocode))
                } else {
                    collector.emit(Result2.Error("数据异常,稍后再试", null))
                }
            }
        }
    }
}
