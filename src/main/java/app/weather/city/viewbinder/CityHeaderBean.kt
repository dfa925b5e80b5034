package app.weather.city.viewbinder

import app.weather.entity.forecast.CityInfo

/**
 * 城市列表头部
 */
data class CityHeaderBean(var cityInfo: CityInfo)
