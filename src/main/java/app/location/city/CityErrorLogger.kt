/*
 * Sets an Error into defaultFifteenDaysCache whatever the throwable is, through setValue, which
 * LiveData requires on the main thread.
 */
package app.location.city

import app.image.loader.result.Result2
import io.reactivex.rxjava3.functions.Consumer

object CityErrorLogger : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        WeatherRepository.defaultFifteenDaysCache.setValue(Result2.Error("error", null))
    }
}
