package app.location.city

import app.weather.WeatherEnvelope
import io.reactivex.rxjava3.functions.Function

/**
 * Hands the parsed forecast on as the envelope the weather cache holds.
 */
object CityResultMapper : Function<Any, WeatherEnvelope> {
    override fun apply(result: Any): WeatherEnvelope = result as WeatherEnvelope
}
