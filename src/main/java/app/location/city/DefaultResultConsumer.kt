/*
 * Called with the stream's Disposable, it ignores it and posts an empty Success result to
 * WeatherRepository.defaultHourlyCache.
 */
package app.location.city

import app.image.loader.result.Result2
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

object DefaultResultConsumer: Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        WeatherRepository.defaultHourlyCache
            .postValue(Result2.Success())
    }
}
