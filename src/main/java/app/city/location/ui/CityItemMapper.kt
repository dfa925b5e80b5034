package app.city.location.ui

import app.weather.entity.forecast.CityInfo
import io.reactivex.rxjava3.core.Observable
import o0O0oO0O.OOO0.OOO0.oo000.oO0OOOo

/**
 * CityItemMapper - Ignores the located city and maps it to the constant -3.
 */
object CityItemMapper : oO0OOOo<Any, Any> {
    /**
     * Throws ClassCastException unless src is a CityInfo; the result is always -3, whatever city
     * is passed.
     */
    override fun apply(src: Any): Any {
        val item = src as CityInfo
        return Observable.just(-3)
    }
}
