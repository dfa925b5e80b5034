/*
 * Acts as a callback that fills a city header card from a KvEntity whose text is JSON, and
 * switchId picks the mode. Mode 0 parses RealtimeWeather and shows its day icon; mode 1 parses
 * ForecastResult and writes a temperature range. The binding must be a
 * CityHeaderViewBinder.CityHeaderViewHolder wrapping a BaseForecastBinding, or the casts throw.
 */
package unnamed

import android.view.View
import app.util.json.JsonUtils
import app.repo.kv.lite.KvEntity
import app.weather.SkyConIcons
import app.weather.city.viewbinder.CityHeaderViewBinder
import app.weather.databinding.BaseForecastBinding
import app.weather.entity.forecast.ForecastResult
import app.weather.entity.forecast.RealtimeWeather
import app.weather.WeatherFormatter

class WeatherIconUpdater(val switchId: Int, val binding: Any) : (Any?) -> Unit
{
    // In both modes the argument must be a KvEntity; an empty key, empty text or JSON that parses
    // to null leaves the views unchanged, and any other switchId throws.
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
                        val baseForecastBinding = (binding as CityHeaderViewBinder.CityHeaderViewHolder).binding as BaseForecastBinding
                        
                        // 设置天气图标
                        baseForecastBinding.valueText.visibility = View.VISIBLE
                        baseForecastBinding.arrowImage.visibility = View.VISIBLE
                        // The icon goes into arrowImage; valueText is made visible here though its
                        // text is set only in mode 1.
                        baseForecastBinding.arrowImage.setImageResource(SkyConIcons.getDayIcon(weatherData.skycon))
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
                        
                        val baseForecastBinding = (binding as CityHeaderViewBinder.CityHeaderViewHolder).binding as BaseForecastBinding
                        baseForecastBinding.valueText.setText(minMax?.first + "~" + minMax?.second + '\u00B0')
                    }
                }
            }
            
            else -> throw NullPointerException()
        }
    }
}
