/*
 * Posts an "error" pair with null value to currentCityLive; the throwable is discarded.
 */
package app.location.city

import app.util.message.MessageBuilder

object ErrorLogAction: (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        MessageBuilder.postPair("error",null,
            CityLocationManager.currentCityLive)
    }
}
