/*
 * Home-screen card for current weather conditions. Construction inflates the layout and hands a
 * WeatherSpeechListener wrapping this view to the TTSManager instance as its progress listener.
 * setRealData fills the text and image views from a WeatherDisplayWrap, and setDaysData writes
 * today's low-to-high range from the first day item. setHoursData only stores the hourly data,
 * which getTemperature and getWeaterName read to derive the lowest and highest temperature and the
 * first and last weather names. Those two helpers return null until setHoursData has stored a
 * non-empty item list.
 */
package com.dn.cxs.dragonking.weather.ui.home.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.dn.cxs.dragonking.weather.widget.TTSManager
import net.ksandroidtyb.fgfctsspeed.cmx.R
import app.weather.ui.bindWeatherIconModel
import app.weather.ui.ifEmptyOrDashes
import app.weather.ui.ifEmptyOrDefault
import app.weather.ui.setBackgroundWeatherIcon
import com.dn.cxs.dragonking.weather.databinding.DrawItemStats
import app.weather.entity.forecast.PrecipitationDetail
import app.weather.Envelope
import app.weather.SkyConLabel as HourlyForecast
import app.weather.WeatherDisplayWrap
import app.home.ui.WeatherSpeechListener
import app.weather.WeatherEnvelope

/*
* 首页的天气实况
*
* */
@SuppressLint("ViewConstructor")
class HomeItemRealView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr){

    var binding: DrawItemStats
    private var hoursData:HourlyForecast? = null
    init {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding =  DataBindingUtil.inflate(layoutInflater,R.layout.ahn,this,true)
        TTSManager.getInstance().setProgressListener(WeatherSpeechListener(this))
    }

    //获取温度
    private fun getTemperature():Pair<Int,Int>?{
        var maxTemperature:Int = 0
        var lowTemperature:Int = 0
        // Null until setHoursData is called. A null or empty item list also returns null.
        if (hoursData == null) return null
        return if ((hoursData as Envelope<*>?)?.items.isNullOrEmpty()) null
        else{
            val rdData = (hoursData as Envelope<*>?)?.items
            // Both bounds start from the first item, so a one-item list yields (t, t). For
            // temperatures 12, 15 and 9 the result is Pair(9, 15), with the low first.
            // toString().toInt() throws NumberFormatException on a non-numeric value.
            lowTemperature = rdData!!.get(0).temperature.toString().toInt()
            maxTemperature = lowTemperature
            (hoursData as Envelope<*>?)?.items?.forEach {
                val temperature = it.temperature.toString().toInt()
                if (temperature > maxTemperature){
                    maxTemperature = temperature
                }
                if(temperature < lowTemperature){
                    lowTemperature = temperature
                }
            }
            Pair(lowTemperature,maxTemperature)
        }

    }
    //获取天气名称
    private fun getWeaterName():Pair<String,String>?{
        if (hoursData == null) return null
        return if ((hoursData as Envelope<*>?)?.items.isNullOrEmpty()) null
        else{
            // The first item's name, then the last item's; with one item, both halves are the same
            // name.
            Pair(
                (hoursData as Envelope<*>?)!!.items!!.get(0).weatherName.toString(),
                (hoursData as Envelope<*>?)!!.items!!.get((hoursData as Envelope<*>?)!!.items!!.size - 1).weatherName.toString()
            )
        }
    }
    fun getCardViewBottom():Int{
        // The card's bottom edge in its parent's coordinates; it reads 0 before the first layout
        // pass.
        return binding.mrhtqCardLayout.bottom
    }
    /**
     * Only the first day is used. The call throws if items is null (!!) or empty (get(0)). With
     * low 3 and high 12, the text reads "3度~12度".
     */
    fun setDaysData(hoursData: WeatherEnvelope){
        hoursData.items!!.get(0).apply {
            //今日最高气温
            val highTemperature = this.temperatureHigh.toString()
            //今日最低气温
            val lowTemperature = this.temperatureLow.toString()
            binding.mrhtqTempRangTv.text = "${this.temperatureLow}度~${this.temperatureHigh}度"
        }
    }
    fun setHoursData(hoursData: HourlyForecast){
        // Only the reference is stored; no view is updated here.
        this.hoursData = hoursData
    }
    //设置实时天气信息
    fun setRealData(realData: WeatherDisplayWrap){
        // The leading space before the air-quality value is kept in the text.
        binding.mrhtqExcellentTv.text = " ${realData.airQuality.ifEmptyOrDefault("--")}"
        binding.mrhtqNowTempTv.text = "${realData.temperature.ifEmptyOrDashes()}°"
        //天气名称
        binding.mrhtqWeatherNameTv.text = "${realData.weatherName.ifEmptyOrDashes()}"
        //风力
        binding.mrhtqWinTv.text = "${realData.windDirect.ifEmptyOrDashes()}${realData.windLv}级"
        //湿度
        binding.mrhtqHumidityTv.text = "${realData.humidity.ifEmptyOrDashes()}"
        //天气图标图标
        binding.mrhtqWeatherIv.bindWeatherIconModel(realData)
        // The volume layout stays hidden until real data has been bound at least once.
        binding.mrhtqVolumeLayout.visibility = View.VISIBLE
        //背景图
        binding.ivBgTitle.setBackgroundWeatherIcon(realData)
    }
    //分钟级降水信息
    fun setMinuteData(data: PrecipitationDetail){

    }
}
