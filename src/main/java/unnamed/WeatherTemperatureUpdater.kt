/*
 * Acts as a callback that fills a city info card from a KvEntity whose text is JSON, with switchId
 * picking the mode. Mode 0 parses RealtimeWeather and shows its general icon; mode 1 parses
 * ForecastResult and writes a temperature range. The binding must be a
 * CityInfoViewBinder.CityInfoViewHolder wrapping a BaseCardBinding, or the casts throw.
 */
package unnamed

import android.view.View
import app.util.json.JsonUtils
import app.repo.kv.lite.KvEntity
import app.weather.SkyConIcons
import app.weather.city.viewbinder.CityInfoViewBinder
import app.weather.databinding.BaseCardBinding
import app.weather.entity.forecast.ForecastResult
import app.weather.entity.forecast.RealtimeWeather
import app.weather.WeatherFormatter

class WeatherTemperatureUpdater(val switchId: Int, val binding: Any) : (Any?) -> Unit
{
    // In both modes the argument must be a KvEntity; an empty key, empty text or JSON that parses
    // to null changes nothing, and any other switchId throws.
    override fun invoke(topResial: Any?)
    {
        when (switchId)
        {
            0 ->
            {
                val localData = topResial as KvEntity
                if (localData.key.isNotEmpty() && localData.text.isNullOrEmpty() == false)
                {
                    val weatherData = JsonUtils.fromJson(localData.text!!, RealtimeWeather::class.java)
                    if (weatherData != null)
                    {
                        val headerBinding = binding as CityInfoViewBinder.CityInfoViewHolder
                        val baseForecastBinding = headerBinding.binding as BaseCardBinding
                        
                        // 设置天气图标
                        val iconRes = SkyConIcons.getIcon(weatherData.skycon)
                        baseForecastBinding.iconImage.visibility = View.VISIBLE
                        // valueText is shown here although its text comes only from mode 1.
                        baseForecastBinding.valueText.visibility = View.VISIBLE
                        baseForecastBinding.iconImage.setImageResource(iconRes)
                    }
                }
            }
            
            1 ->
            {
                val localData = topResial as KvEntity
                if (localData.key.isNotEmpty() && localData.text.isNullOrEmpty() == false)
                {
                    val forecastResult = JsonUtils.fromJson(localData.text!!, ForecastResult::class.java)
                    if (forecastResult != null)
                    {
                        // 处理温度
                        val minMax = forecastResult.temperature?.map { it.value!!.toFloat().toInt() }?.let { WeatherFormatter.minMaxRange(it) }
                        
                        val headerBinding = binding as CityInfoViewBinder.CityInfoViewHolder
                        val baseForecastBinding = headerBinding.binding as BaseCardBinding
                        // Joins the two range values with a tilde and a trailing degree sign, e.g.
                        // 18~27°.
                        baseForecastBinding.valueText.text = minMax?.first + "~" + minMax?.second + '\u00B0'
                    }
                }
            }
            
            else -> throw NullPointerException()
        }
    }
}
