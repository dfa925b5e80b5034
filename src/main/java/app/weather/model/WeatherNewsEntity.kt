/*
 * Immutable title and url pair; both default to null.
 */
package app.weather.model

data class WeatherNewsEntity(
    val title: String? = null,
    val url: String? = null
)
