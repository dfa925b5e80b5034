/*
 * Posts an "error" pair with null value to currentCityInfoLive; the throwable is discarded.
 */
package app.location.city

import app.util.message.MessageBuilder

object ErrorReportAction: (Throwable)->Unit  {
    override fun invoke(e: Throwable) {
        MessageBuilder.postPair("error",null,
            CityLocationManager.currentCityInfoLive)
    }
}
