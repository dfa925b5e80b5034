/*
 * Runs a caller-supplied suspend request for reverse geocoding and forwards its outcome to a flow
 * collector. An infocode of "10000" emits the regeocode as Result2.Loading, and any other code
 * emits Result2.Error with a fixed message.
 */
package app.weather.repository.imp.coroutines

import app.geo.amap.model.ApiResponse
import app.geo.amap.model.RegeoEntity
import app.geo.amap.model.ResponseWrap
import app.image.loader.result.Result2
import kotlinx.coroutines.flow.FlowCollector

class LocationBlockLambda(private val block: suspend () -> ResponseWrap<ApiResponse<RegeoEntity>>){
    suspend operator fun invoke(collector:FlowCollector<Result2<*>>){
        // The block runs once per invoke, so each call repeats the request.
        val response = block()
        if (response.hasData() && response.isSuccess) {
            val info = response.data
            info?.let {
                // "10000" marks a successful answer from the service
                if (it.infocode == "10000") {
                    val geocode = it.regeocode
                    // A null regeocode with a good infocode emits nothing, so a collector may see
                    // no value at all.
                    geocode?.let {
                        collector.emit(Result2.Loading(it))
                    }
                } else {
                    collector.emit(Result2.Error("数据异常,稍后再试", null))
                }
            }
        }
    }
}
