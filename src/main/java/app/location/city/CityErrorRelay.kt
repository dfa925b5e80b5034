/*
 * For any Disposable, posts an empty Success to defaultFifteenDaysCache; postValue can be called
 * from any thread.
 */
package app.location.city

import app.image.loader.result.Result2
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.disposables.Disposable

object CityErrorRelay : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        WeatherRepository.defaultFifteenDaysCache.postValue(Result2.Success())
    }
}
