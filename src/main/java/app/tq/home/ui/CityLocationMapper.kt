/*
 * Turns a geocode result into coordinates on the CityInfo passed in, for use as an RxJava mapping
 * function. Only a result in the isLoading state is accepted: its latitude and longitude are
 * written as strings onto that same CityInfo, which is logged with the host's query and returned.
 * Every other state throws.
 */
package app.tq.home.ui

import app.weather.base.ui.tq.home.fragment.TqHomeBaseFragment
import app.geo.amap.model.Geocode
import app.image.loader.result.Result2
import app.logs.xlog.Logger2
import app.weather.entity.forecast.CityInfo
import io.reactivex.rxjava3.functions.Function

class CityLocationMapper(private val host: TqHomeBaseFragment.PackageDirResolver, private val location: CityInfo) : Function<Result2<Geocode>, CityInfo> {
    override fun apply(result: Result2<Geocode>): CityInfo {
        if (result.isLoading) {
            val geocode = result.value
            // If the geocode or its LatLng is null, the safe calls give null and toString() stores
            // the text "null", not a missing value.
            location.lat = geocode?.getLatLng()?.latitude.toString()
            location.lng = geocode?.getLatLng()?.longitude.toString()
            Logger2.info("city location fetched: " + host.query + ", " + location.lat + ", " + location.lng)
            return location
        } else if (result.isError) {
            // The error branch and the fall-through throw the same exception, so the caller sees
            // any non-loading result as a failure.
            throw RuntimeException("unknown location " + result)
        }
        throw RuntimeException("unknown location " + result)
    }
}
