/*
 * Posts an "error" pair with null value to WeatherRepository.defaultFifteenDaysCache, discarding
 * the received throwable.
 */
package app.location.city

import app.util.message.MessageBuilder
import io.reactivex.rxjava3.functions.Consumer

object ErrorReportConsumer: Consumer<Throwable> {
    override fun accept(e: Throwable) {
        MessageBuilder.postPair("error",null,
            WeatherRepository.defaultFifteenDaysCache)
    }
}
