/*
 * Fills a home-screen widget layout with the current city's realtime weather and a tap action.
 * Both public builders call one private builder and differ only in the layout id. The weather and
 * city values are read once at call time, so a later change shows only after the next build.
 */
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
 * Builds the home-screen weather widgets' views from the current city and its cached realtime
 * weather; with no weather yet the texts stay empty.
 */
class WidgetViewsHelper {

    fun build4x2(context: Context): RemoteViews = build(context, R.layout.widget_weather_4x2)

    fun build3x1(context: Context): RemoteViews = build(context, R.layout.widget_weather_3x1)

    private fun build(context: Context, layout: Int): RemoteViews {
        // Weather data comes only from a cache entry whose isLoading is true. Otherwise realtime
        // is null and the empty WeatherDisplayWrap is used.
        val realtime = WeatherRepository.defaultFifteenDaysCache.value?.takeIf { it.isLoading }?.value
        val display = realtime?.let(ForecastParser()::parseNow) ?: WeatherDisplayWrap()
        // The same rule applies to the city: with no value, or isLoading false, orEmpty makes the
        // name the empty string.
        val city = CityLocationManager.currentCityInfoLive.value?.takeIf { it.isLoading }?.value?.name.orEmpty()
        // A tap opens the app's main page, as the notification does.
        val launchIntent = Intent("${context.packageName}.page.MAIN")
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        // The layout id serves as the request code, so the 4x2 and 3x1 widgets hold separate
        // PendingIntents. FLAG_UPDATE_CURRENT replaces the intent of an existing one with the same
        // code.
        val contentIntent = PendingIntent.getActivity(
            context, layout, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        return RemoteViews(context.packageName, layout).apply {
            // The numeric weather code becomes a string for the icon lookup.
            setImageViewResource(R.id.widget_icon, SkyConIcons.getIcon(display.weatherCode.toString()))
            setTextViewText(R.id.widget_temperature, display.temperature)
            setTextViewText(R.id.widget_weather, display.weatherName)
            setTextViewText(R.id.widget_city, city)
            setOnClickPendingIntent(R.id.widget_root, contentIntent)
        }
    }
}
