package app.location.city

import app.util.message.MessageBuilder
import io.reactivex.rxjava3.functions.Consumer

/**
 * 实时天气错误消费者.
 */
object ErrorConsumer : Consumer<Throwable> {
    /**
     * Any throwable posts the same "error" message to the real-time cache.
     */
    override fun accept(throwable: Throwable) {
        MessageBuilder.postAs("error", null, WeatherRepository.defaultRealTimeCache)
    }
}
