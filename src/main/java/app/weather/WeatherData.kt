package app.weather

/**
 * One day of the 15-day list as its chart row shows it: the day's label and date, the day and
 * night weather, the temperatures (also the chart's values) and the air quality's level.
 */
class WeatherData {
    /** "昨天", "今天" or the weekday, e.g. "周三". */
    var week: String = ""
    /** "MM/dd". */
    var date: String = ""
    var dayWeather: String = ""
    var nightWeather: String = ""
    var weatherCode: String = ""
    var nightWeatherCode: String = ""
    var highTemp: Int = 0
    var lowTemp: Int = 0
    var temperatureHigh: Int = 0
    var temperatureLow: Int = 0
    var highTempValue: Int = 0
    var lowTempValue: Int = 0
    /** The air quality's level, e.g. "优" or "良". */
    var apiCode: String = ""
}
