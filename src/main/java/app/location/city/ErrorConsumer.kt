package app.location.city

import app.util.message.MessageBuilder
import o0O0oO0O.OOO0.OOO0.oo000.o00O0oOo_2

/**
 * 实时天气错误消费者.
 */
object ErrorConsumer : o00O0oOo_2<Throwable> {
    /**
     * Any throwable, null included, posts the same "error" message to the real-time cache.
     */
    override fun accept(throwable: Throwable?) {
        MessageBuilder.postAs("error", null, WeatherRepository.defaultRealTimeCache)
    }
}
