/*
 * Posts each WeatherEnvelope to LocationCacheHolder.cache as is, with no Result2 wrapper.
 */
package app.location.city

import app.weather.WeatherEnvelope
import io.reactivex.rxjava3.functions.Consumer

object ResultSink: Consumer<WeatherEnvelope> {
    override fun accept(envelope: WeatherEnvelope) {
        LocationCacheHolder.cache.postValue(envelope)
    }
}
