/*
 * Stores the given city as the located city in CityLocationManager, then starts WeatherService
 * with the update-weather action, using the context taken from the parent StartWorkScope.
 */
package app.home.data

import android.content.Intent
import app.location.city.CityLocationManager
import app.weather.entity.forecast.CityInfo
import app.weather.service.WeatherService

class CityUpdateContinuation(private val parent: StartWorkScope, private val city: CityInfo) {

    fun run() {
        val context = parent.context
        CityLocationManager.instance.setLocatedCity(city) // 设置定位城市
        val intent = Intent(context, WeatherService::class.java)
        intent.action = "com.mc.mrhtq.tq.UPDATE_WEATHER"  // 设置 Intent 的 action
        context.startService(intent)
    }
}
