/*
 * Exposes the inherited data's description as text, or empty when data is null.
 */
package app.weather

import app.weather.entity.forecast.ForecastResult

class SkyConLabel : HourlyForecast() {
    val text: String
        get() = data?.description ?: ""
}
