package app.location.city

import app.image.loader.result.Result2
import o0O0oO0O.OOO0.OOO0.oo000.o00O0oOo_2
import o0O0oO0O.OOO0.OOO0.oo0O0o0O.oO0OOOo0

/**
 * 重置消费者.
 */
object ResetConsumer : o00O0oOo_2<oO0OOOo0> {
    /**
     * The event is ignored; any reset, even null, stores an argument-less Result2.Success.
     */
    override fun accept(resetEvent: oO0OOOo0?) {
        WeatherRepository.defaultRealTimeWeatherCache.o00O0O0o(Result2.Success())
    }
}
