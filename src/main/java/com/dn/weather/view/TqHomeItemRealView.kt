/*
 * Shows a current-weather card and can read a weather summary aloud. The set...Data methods fill
 * the card's text and background and keep the real-time, daily and hourly data in fields.
 * broadcastWeather later builds one spoken sentence from those three fields and the current city,
 * then passes it to the shared TTS manager. initData starts the speech engine on the host's
 * lifecycle, makes the volume control trigger speaking, and ties the host's stop event to halting
 * the background sound.
 */
package com.dn.weather.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import app.base.component.AppHolder
import app.weather.ui.bindWeatherIconModel
import app.weather.ui.ifEmptyOrDashes
import app.weather.ui.ifEmptyOrDefault
import app.ui.databinding.weather.WeatherNowBindingImpl
import app.weather.tts.RealItemClickListener
import app.weather.tts.TtsProgressListener
import app.weather.tts.TtsSpeakLambda
import app.location.city.CityLocationManager
import app.weather.SkyConLabel as HourlyForecast
import app.weather.WeatherDisplayWrap
import app.weather.WeatherEnvelope
import app.weather.WeatherFormatter
import app.weather.entity.forecast.PrecipitationDetail
import app.util.message.MessageBuilder
import app.ui.toast.ToastUtil
import com.dn.cxs.dragonking.weather.widget.TTSManager
import net.ksandroidtyb.fgfctsspeed.cmx.R
import java.util.Date

class TqHomeItemRealView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {


    /**
     * Inflated with attachToRoot true, so the card layout becomes this view's child and every text
     * view below is reached through it.
     */
    val binding: WeatherNowBindingImpl

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.ko7, this, true)
        TTSManager.getInstance().setProgressListener(TtsProgressListener(this))
    }


    /**
     * These three fields are filled only by the setters below. broadcastWeather refuses to speak
     * until all three are non-null.
     */
    private var hoursData: HourlyForecast? = null
    private var realData: WeatherDisplayWrap? = null
    private var dailyForecast: WeatherDisplayWrap? = null


    /**
     * Ties this view to the host's lifecycle, so leaving the page stops the background sound, starts
     * the speech engine on that lifecycle, and makes the volume control speak the forecast.
     */
    fun initData(owner: LifecycleOwner, fragmentManager: FragmentManager) {
        owner.lifecycle.addObserver(TqHomeItemRealViewObserver(this))
        TTSManager.getInstance().initialize(context, owner)
        TTSManager.getInstance().setProgressListener(TtsProgressListener(this))
        binding.mrhtqVolumeLayout.setOnClickListener(RealItemClickListener(this))
    }

    /**
     * Bottom edge of the card in its parent's coordinates. It is 0 until a layout pass has run.
     */
    fun getCardViewBottom(): Int {
        return binding.mrhtqCardLayout.bottom
    }


    /**
     * Only the first item is read, so the envelope must hold a non-null list with at least one
     * entry. Example: low 12 and high 20 show as "12度~20度". The item is kept for the low and high
     * values in the spoken text.
     */
    fun setDaysData(hoursData: WeatherEnvelope) {
        val one = hoursData.items!![0]
        dailyForecast = one
        val maxTemp = one.temperatureHigh.toString()
        val minTemp = one.temperatureLow.toString()
        binding.mrhtqTempRangTv.text = "" + minTemp + "度~" + maxTemp + "度"
    }

    fun setHoursData(hoursData: HourlyForecast) {
        this.hoursData = hoursData
    }

    /**
     * Replaces the tip line with the precipitation description. A null description shows as "null"
     * through the string template.
     */
    fun setMinuteData(data: PrecipitationDetail) {
        binding.tipView.text = "${data.description}"
    }

    /**
     * Stores the data for broadcastWeather, fills the text fields with "--" fallbacks for blank
     * values, and only then makes the volume control visible. The wind level has no fallback and
     * is shown as-is before "级".
     */
    fun setRealData(realData: WeatherDisplayWrap) {
        this.realData = realData
        binding.mrhtqExcellentTv.text = " ${realData.airQuality.ifEmptyOrDefault("--")}"
        binding.mrhtqNowTempTv.text = "${realData.temperature.ifEmptyOrDashes()}°"
        binding.mrhtqWeatherNameTv.text = realData.weatherName.ifEmptyOrDashes()

        binding.mrhtqWinTv.text = "${realData.windDirect.ifEmptyOrDashes()}${realData.windLv}级"

        binding.mrhtqHumidityTv.text = realData.humidity.ifEmptyOrDashes()


        binding.mrhtqWeatherIv.bindWeatherIconModel(realData)
        binding.mrhtqVolumeLayout.visibility = VISIBLE

        // A new drawable is built on every call, so the rounded corners and colour always match
        // the latest weather code.
        val drawable = GradientDrawable()
        binding.mrhtqCardLayout.setBackgroundDrawable(drawable.apply {
            // 18dp corner radius, rounded to the nearest pixel
            cornerRadius =
                (MessageBuilder.displayMetricsOf(
                    byteArrayOf(36, 84, 36, 105, 6, 98, 76, 45, 93, 45, 3, 113, 20, 103, 8, 125, 15, 108, 9, 122),
                    101,
                    AppHolder.baseAppComponent.application.resources
                ).density * 18f + 0.5f).toInt().toFloat()

            // Card background colour depends on the current weather code
            when (realData.weatherCode.toString()) {

                "SAND" -> {
                    // Sand, dust, wind and all haze levels share this colour. Fog and the cloudy
                    // codes share the next one, rain levels another, and snow levels another. Any
                    // other code, clear sky included, falls to the else colour.
                    setColor(Color.parseColor("#846B4A"))
                }

                "DUST" -> {
                    setColor(Color.parseColor("#846B4A"))
                }


                "WIND" -> {
                    setColor(Color.parseColor("#846B4A"))
                }

                "FOG" -> {
                    setColor(Color.parseColor("#3B638B"))
                }

                "CLOUDY" -> {
                    setColor(Color.parseColor("#3B638B"))
                }

                "PARTLY_CLOUDY_DAY" -> {
                    setColor(Color.parseColor("#3B638B"))
                }


                "PARTLY_CLOUDY_NIGHT" -> {
                    setColor(Color.parseColor("#3B638B"))
                }


                "LIGHT_HAZE" -> {
                    setColor(Color.parseColor("#846B4A"))
                }

                "MODERATE_HAZE" -> {
                    setColor(Color.parseColor("#846B4A"))
                }

                "HEAVY_HAZE" -> {
                    setColor(Color.parseColor("#846B4A"))
                }

                "LIGHT_RAIN" -> {
                    setColor(Color.parseColor("#3A4C5B"))
                }

                "MODERATE_RAIN" -> {
                    setColor(Color.parseColor("#3A4C5B"))
                }

                "HEAVY_RAIN" -> {
                    setColor(Color.parseColor("#3A4C5B"))
                }

                "STORM_RAIN" -> {
                    setColor(Color.parseColor("#3A4C5B"))
                }

                "LIGHT_SNOW" -> {
                    setColor(Color.parseColor("#009BBC"))
                }

                "MODERATE_SNOW" -> {
                    setColor(Color.parseColor("#009BBC"))
                }

                "HEAVY_SNOW" -> {
                    setColor(Color.parseColor("#009BBC"))
                }

                "STORM_SNOW" -> {
                    setColor(Color.parseColor("#009BBC"))
                }

                else -> {
                    setColor(Color.parseColor("#0565C4"))
                }
            }
        })
    }


    /**
     * Returns the first and last hourly weather names, or null when no hourly data is stored.
     */
    private fun getWeaterName(): Pair<String, String>? {
        val hoursData = hoursData ?: return null
        // A null or empty list returns null here. The first and last hourly entries give the start
        // and end weather names.
        if (hoursData.items.isNullOrEmpty()) return null
        val startName = hoursData.items!!.first().weatherName.toString()
        val endName = hoursData.items!!.last().weatherName.toString()
        return Pair(startName, endName)
    }

    /**
     * Scans every hourly entry once, updating both ends. Example: temperatures 5, -3, 8 give (-3,
     * 8). A temperature whose text is not an integer makes toInt throw.
     */
    private fun getTemperature(): Pair<Int, Int>? {
        val hourlyForecast = hoursData ?: return null
        if (hourlyForecast.items.isNullOrEmpty()) return null
        // Both values start from the first entry, so they stay within the real range, also when
        // every temperature is below zero.
        var lowestValue =
            hourlyForecast.items!![0].temperature.toString().toInt()
        var highestValue = lowestValue
        hourlyForecast.items?.let { items ->
            for (item in items) {
                val currentValue = item.temperature.toString().toInt()
                if (currentValue > highestValue) highestValue = currentValue
                if (currentValue < lowestValue) lowestValue = currentValue
            }
        }
        return Pair(lowestValue, highestValue)
    }


    companion object {

        @JvmStatic
        fun broadcastWeather(data: TqHomeItemRealView) {
            // Computed before the null checks so that an empty hourly list also counts as missing
            // data.
            val result = data.getWeaterName()
            // If any of these are missing, value becomes the empty string, and the check further
            // down shows a toast instead of speaking.
            val value = if (
                data.dailyForecast == null
                || data.realData == null
                || CityLocationManager.currentCityInfoLive.value == null
                || data.hoursData == null
                || result == null
            ) ""
            else {
                val contentCity =
                    CityLocationManager.currentCityInfoLive.value!!.value!!.getShowLocationName()
                // The current hour of day, 0 to 23, from the "HH" pattern.
                val hour = WeatherFormatter.formatDate(Date(System.currentTimeMillis()), "HH").toInt()
                buildString {
                    append("下面为您播报天气内容,")
                    // Hours 0 through 18 use the today wording. Example: 18:45 gives hour 18,
                    // which still takes this branch, while 19:00 takes the else branch.
                    if (hour >= 0 && 18 >= hour) {
                        append("今天白天至夜晚")
                    } else {
                        append("今晚白天至明日白天")
                    }
                    // The city name and the daily low and high come first, so the spoken order is
                    // city, temperatures, weather, wind, air quality.
                    append(
                        MessageBuilder.newBuilderPair(contentCity, "最低温度")
                            .append(data.dailyForecast!!.temperatureLow)
                            .append("度,最高温度")
                            .append(data.dailyForecast!!.temperatureHigh)
                            .append("度,").toString()
                    )
                    // When the first and last hourly names match, such as A and A, only "天气A," is
                    // said. Otherwise it becomes "天气A转B,".
                    val weaterName = if (result.first == result.second) {
                        "天气${result.first},"
                    } else {
                        "天气${result.first}转${result.second},"
                    }
                    append(weaterName)
                    append("${data.realData!!.windDirect}${data.realData!!.windLv}级,空气质量${data.realData!!.airQuality}")
                }
            }
            if (value.isEmpty()) {
                ToastUtil.showToast("语音播报遇到些问题")
                return
            }
            // Only reached with a non-empty sentence.
            TTSManager.getInstance()
                .speak(value, TtsSpeakLambda)
        }
    }


}
