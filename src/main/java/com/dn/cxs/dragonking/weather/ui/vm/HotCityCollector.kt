/*
 * Turns each popular-city result from the flow into HotCityEntity items and publishes them to the
 * view model's managedCities. On Success, each PopularCityEntity is wrapped with a flag. The flag
 * is true only when CityLocationManager's current cities list holds a CityInfo whose name contains
 * that city's code. Error results are logged and Loading results are ignored.
 */
package com.dn.cxs.dragonking.weather.ui.vm

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector
import app.city.viewmodel.SelectCityViewModel
import app.location.city.CityLocationManager
import app.image.loader.result.Result2
import app.weather.city.entity.HotCityEntity
import app.weather.entity.popular.PopularCityEntity
import app.weather.entity.forecast.CityInfo

class HotCityCollector(private val mViewModel: SelectCityViewModel) : FlowCollector<Result2<*>> {
    /**
     * Unlike the other collectors, a null Success payload throws here instead of being skipped.
     */
    override suspend fun emit(value: Result2<*>) {
        when (value) {
            is Result2.Error -> Log.e("====", "hotCity: ${value.message}")
            is Result2.Loading -> {
            }
            is Result2.Success -> {
                (value.value!! as List<PopularCityEntity>).let { popularCities ->
                    val hotCities = mutableListOf<HotCityEntity>()
                    // The cities value is read once per Success emission. If it is null, nothing
                    // is published and managedCities keeps its old value.
                    val citiesResult = CityLocationManager.citiesLive.value

                    if (citiesResult != null) {
                        // Matching happens only on this branch. Otherwise every popular city gets
                        // a false flag, in its original order.
                        if (citiesResult.isLoading) {
                            // 如果城市已缓存
                            popularCities.forEach { it ->
                                val cityInfo = (citiesResult.value!! as List<CityInfo>).find { cityInfo ->
                                    cityInfo.name.contains(it.cityCode!!)
                                }
                                // Example: a cityCode of "X1" and a CityInfo named "CityX1" give a
                                // true flag. No match gives false.
                                val hotCity: HotCityEntity? = cityInfo?.let { ci ->
                                    HotCityEntity(it, true)
                                } ?: run {
                                    HotCityEntity(it, false)
                                }
                                hotCity?.let { city -> hotCities.add(city)}
                            }
                        } else {
                            // 如果城市未缓存
                            popularCities.forEach {
                                val hotCity = HotCityEntity(it, false)
                                hotCities.add(hotCity)
                            }
                        }
                        // The new list replaces the previous value whole, keeping the
                        // popularCities order and any duplicates.
                        mViewModel.managedCities.value = hotCities
                    }
                }
            }
        }
    }
}
