package app.city.location.ui

import app.weather.entity.forecast.CityInfo
import o0O0oO0O.OOO0.OOO0.oO0OOOo0.o0OoOO00_2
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
        return o0OoOO00_2.o00O0O0o(-3)
    }
}
