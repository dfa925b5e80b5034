/*
 * Holds one forecast day as plain mutable fields with no logic: temperatures as numbers and as
 * text, wind, air quality, day and night weather, sun times and living indices. Text fields start
 * empty, numbers at zero, and date and calendar at null.
 */
package app.weather

import java.util.Calendar
import java.util.Date

/**
 * One day of the daily list with its day and night weather.
 */
class ForecastSlot {
    /**
     * The numeric and text temperatures are set separately, and nothing here keeps them in step.
     */
    var tempLow: Int = 0
    var tempHigh: Int = 0
    var temperatureLow: CharSequence = ""
    var temperatureHigh: CharSequence = ""
    var wind: CharSequence = ""
    var windLv: Int = 0
    var windDirect: CharSequence = ""
    var aqi: Int = 0
    var aqiLevel: CharSequence = ""
    var date: Date? = null
    var day: CharSequence = ""
    var calendar: Calendar? = null
    var weatherCode: CharSequence = ""
    var weatherName: CharSequence = ""
    var nightWeatherCode: CharSequence = ""
    var nightWeatherName: CharSequence = ""
    var sunRiseTime: CharSequence = ""
    var sunSetTime: CharSequence = ""
    var uv: CharSequence = ""
    var comfortLv: CharSequence = ""
    var coldLv: CharSequence = ""
    var dressingLv: CharSequence = ""
    var carWashingLv: CharSequence = ""
    var humidity: CharSequence = ""
}
