/*
 * Posts an "error" pair with null value to defaultRealTimeWeatherCache, discarding the received
 * throwable.
 */
package app.location.city

import app.util.message.MessageBuilder
import io.reactivex.rxjava3.functions.Consumer

object ErrorLogConsumer: Consumer<Throwable> {
    override fun accept(e: Throwable) {
        MessageBuilder.postPair("error",null,
            WeatherRepository.defaultRealTimeWeatherCache)
    }
}
