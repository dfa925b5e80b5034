package app.city.location.ui

import app.weather.entity.forecast.CityInfo
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * CityItemMapper - Ignores the located city and maps it to the constant -3.
 */
object CityItemMapper : Function<Any, Any> {
    /**
     * Throws ClassCastException unless src is a CityInfo; the result is always -3, whatever city
     * is passed.
     */
    override fun apply(src: Any): Any {
        val item = src as CityInfo
        return Observable.just(-3)
    }
}
