/*
 * StatRange whose max, avg and min are AqiDetail objects.
 */
package app.weather.model.daily

@Suppress("unused")
class AqiStats : StatRange<AirQualityDetail.AqiDetail>()
