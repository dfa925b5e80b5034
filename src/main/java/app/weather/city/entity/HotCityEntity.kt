/*
 * Pairs a popular-city entry with a flag marking whether it is local.
 */
package app.weather.city.entity

import app.weather.entity.popular.PopularCityEntity

data class HotCityEntity(val hotData: PopularCityEntity, val isLocal: Boolean)
