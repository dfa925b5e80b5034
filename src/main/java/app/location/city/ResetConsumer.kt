/*
 * Ignores the Disposable it receives and posts an empty Result2.Success to the real-time weather
 * cache on each call.
 */
package app.location.city

import app.image.loader.result.Result2
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.disposables.Disposable

/**
 * 重置消费者.
 */
object ResetConsumer : Consumer<Disposable> {
    override fun accept(resetEvent: Disposable) {
        WeatherRepository.defaultRealTimeWeatherCache.postValue(Result2.Success())
    }
}
