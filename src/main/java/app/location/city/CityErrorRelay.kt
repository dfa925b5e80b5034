package app.location.city

import app.image.loader.result.Result2
import o0O0oO0O.OOO0.OOO0.oo000.o00O0oOo_2
import o0O0oO0O.OOO0.OOO0.oo0O0o0O.oO0OOOo0

object CityErrorRelay : o00O0oOo_2<oO0OOOo0> {
    override fun accept(disposable: oO0OOOo0) {
        // Pushes an empty Success through o00O0O0o, not through oooO0o0O.
        WeatherRepo.defaultFifteenDaysCache.o00O0O0o(Result2.Success())
    }
}
