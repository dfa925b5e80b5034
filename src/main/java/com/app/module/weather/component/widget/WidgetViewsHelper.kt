package com.app.module.weather.component.widget

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import app.location.city.CityLocationManager
import app.location.city.WeatherRepository
import app.weather.ForecastParser
import app.weather.SkyConIcons
import app.weather.WeatherDisplayWrap
import net.ksandroidtyb.fgfctsspeed.cmx.R

/**
 * Builds the views of the home-screen weather widgets (4x2 and 3x1) from the current city and the
 * cached realtime weather; without cached weather the widgets show dashes.
 */
class WidgetViewsHelper {

    private val parser = ForecastParser()

    fun build4x2(context: Context): RemoteViews = build(context, R.layout.widget_weather_4x2)

    fun build3x1(context: Context): RemoteViews = build(context, R.layout.widget_weather_3x1)

    private fun build(context: Context, layoutId: Int): RemoteViews {
        val city = CityLocationManager.currentCityInfoLive.value?.takeIf { it.isSuccess }?.value
        val realtime = WeatherRepository.defaultFifteenDaysCache.value?.takeIf { it.isSuccess }?.value
        val display = realtime?.let(parser::parseNow) ?: WeatherDisplayWrap()
        val launchIntent = Intent().apply {
            action = "${context.packageName}.page.MAIN"
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        val contentIntent = PendingIntent.getActivity(
            context, layoutId, launchIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        return RemoteViews(context.packageName, layoutId).apply {
            setTextViewText(R.id.widget_city, city?.getShowLocationName() ?: "--")
            setTextViewText(R.id.widget_temperature, if (realtime == null) "--" else "${display.temperature}°")
            setTextViewText(R.id.widget_weather, if (realtime == null) "--" else display.weatherName)
            setImageViewResource(R.id.widget_icon, SkyConIcons.getIcon(display.weatherCode.toString()))
            setOnClickPendingIntent(R.id.widget_root, contentIntent)
        }
    }
}
