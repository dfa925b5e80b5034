package app.location.city

import app.util.message.MessageBuilder
import o0O0oO0O.OOO0.OOO0.oo000.o00O0oOo_2

/**
 * 每小时天气预报错误消费者.
 */
object ViewErrorConsumer : o00O0oOo_2<Throwable> {
    /**
     * Every error, null included, posts one "error" message against the hourly cache.
     */
    override fun accept(throwable: Throwable?) {
        MessageBuilder.postAs("error", null, WeatherRepository.defaultHourlyCache)
    }
}
