package app.location.city

import app.weather.entity.forecast.CityInfo

/**
 * A snapshot of the current city, read from CityLocationManager's current city state.
 */
class CurrentCityLive private constructor(val value: CityInfo?) {

    fun hasValue(): Boolean = value != null

    companion object {
        /** Null until a current city state has been posted. */
        @JvmStatic
        fun current(): CurrentCityLive? =
            CityLocationManager.currentCityInfoLive.value?.let { CurrentCityLive(it.value) }
    }
}
