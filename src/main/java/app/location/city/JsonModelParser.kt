/*
 * Map step that casts each item to a JSON string and parses it into CityInfo.
 */
package app.location.city

import app.weather.entity.forecast.CityInfo
import app.util.json.JsonUtils
import io.reactivex.rxjava3.functions.Function

/** 模型解析器，用于将JSON字符串解析为城市信息（CityInfo） */
object JsonModelParser:Function<Any, Any> {

    override fun apply(p1: Any): Any {
        return JsonUtils.fromJson(p1 as String,CityInfo::class.java)

    }
}
