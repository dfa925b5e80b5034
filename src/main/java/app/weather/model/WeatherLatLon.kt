package app.weather.model

/**
 * 经纬度
 */
data class WeatherLatLon(var longitude: Double, var latitude: Double)
