/*
 * Error handler that posts an "error" state with null data to the city list.
 */
package app.location.city

import app.util.message.MessageBuilder

/** 错误回调，请求失败时向城市数据发布错误状态 */
object ThrowableLogger:(Throwable) -> Unit {

    override fun invoke(p1: Throwable) {
        MessageBuilder.postPair("error", null, CityLocationManager.citiesLive)
    }
}
