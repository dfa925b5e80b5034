/*
 * Maps a JSON string to CityInfo through JsonUtils; the cast throws if JsonUtils returns null or
 * another type.
 */
package app.location.city

import app.weather.entity.forecast.CityInfo
import io.reactivex.rxjava3.functions.Function
import app.util.json.JsonUtils

object JsonToLocationParser: Function<String, CityInfo> {
    override fun apply(json: String): CityInfo {
        return JsonUtils.fromJson(json, CityInfo::class.java) as CityInfo
    }

}
