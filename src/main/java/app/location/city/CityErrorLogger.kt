package app.location.city

import app.image.loader.result.Result2
import o0O0oO0O.OOO0.OOO0.oo000.o00O0oOo_2

object CityErrorLogger : o00O0oOo_2<Throwable> {
    override fun accept(throwable: Throwable) {
        // Any failure posts a generic Error to the fifteen-day cache, and the throwable is
        // dropped.
        WeatherRepo.defaultFifteenDaysCache.oooO0o0O(Result2.Error("error", null))
    }
}
