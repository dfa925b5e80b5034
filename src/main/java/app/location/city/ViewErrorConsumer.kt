package app.location.city

import app.util.message.MessageBuilder
import io.reactivex.rxjava3.functions.Consumer

/**
 * 每小时天气预报错误消费者.
 */
object ViewErrorConsumer : Consumer<Throwable> {
    /**
     * Every error posts one "error" message against the hourly cache.
     */
    override fun accept(throwable: Throwable) {
        MessageBuilder.postAs("error", null, WeatherRepository.defaultHourlyCache)
    }
}
