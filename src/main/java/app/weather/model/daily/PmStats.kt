/*
 * StatRange whose max, avg and min are plain Float values.
 */
package app.weather.model.daily

@Suppress("unused")
class PmStats : StatRange<Float>()
