package app.weather.base

/**
 * 天气基本数据对象
 */
interface WeatherBase
