/*
 * Error handler for the stream: ignores the throwable and posts an "error" state with null data to
 * the hourly cache.
 */
package app.location.city

import app.util.message.MessageBuilder
import io.reactivex.rxjava3.functions.Consumer

/** 错误回调，请求失败时向逐小时天气缓存发布错误状态 */
object ErrorLogConsumer2:Consumer<Throwable> {

    override fun accept(p1: Throwable) {
        MessageBuilder.postPair("error", null, WeatherRepository.defaultHourlyCache)
    }
}
