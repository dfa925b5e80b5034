package app.weather.provider

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.base.component.AppHolder
import app.debug.cache.AppBootstrap
import app.location.city.CityLocationManager
import app.location.city.WeatherRepository
import app.logs.xlog.Logger2
import app.weather.ForecastParser
import app.weather.SkyConIcons
import app.weather.WeatherDisplayWrap
import kotlinx.coroutines.withContext
import net.ksandroidtyb.fgfctsspeed.cmx.R
import oOooo0O.oO0OOOo.o00O0oOo_2
import oooO0o.OOO0.oooO0O0
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Posts the weather notification in channel "weather" under the fixed id 23841.
 */
class WeatherNotification {

    /**
     * Read from the application component on every access, so no shorter-lived context is held.
     */
    private val context: Context
        get() = AppHolder.baseAppComponent.application

    fun createPlaceholderNotification(): Notification {
        val context = context
        val notificationManager = NotificationManagerCompat.from(context)
        val notification = NotificationCompat.Builder(context, "weather").apply {
            oo000("每日好天气")
            val appBootstrap = AppBootstrap.instance
            o0ooo000(appBootstrap.appName.toString())
            o00O0oOo(appBootstrap.appName.toString())
            ooOOO000.icon = R.mipmap.icon
            o0000oO(NotificationCompat.PRIORITY_MAX, false)
            oO00Oo0 = false
        }.build()
        return notification
    }

    /**
     * SimpleDateFormat is not thread-safe; every format call locks on this instance.
     */
    private val timeFormat = SimpleDateFormat("HH:mm")
    private val converter = ForecastParser()

    suspend fun updateNotification(savedBundle: Bundle?): Notification? {
        if (savedBundle == null) {
            Logger2.log("do not show empty data")
        }
        Logger2.log("notification refreshed")
        // Hourly data is applied only when the forecast succeeded. Low and high from aSec are
        // applied only when hourly also succeeded. With no forecast, an empty WeatherDisplayWrap
        // is used and the notification is still posted.
        val display = withContext(oooO0O0.OOO0) {
            val repository = WeatherRepository.instance
            val realtimeWeatherResult = repository.defaultFifteenDaysCache.value
            // A successful result is expected to carry data; a success with null data throws here.
            val realtimeWeather = realtimeWeatherResult?.takeIf { it.isSuccess() }?.let { it.data!! }
            if (realtimeWeather != null) {
                converter.parseForecast(realtimeWeather).apply {
                    val result = repository.defaultHourlyCache.value?.takeIf { it.isSuccess() }?.let { it.data!! }
                    if (result != null) {
                        setHourly(converter.parseHourly(result).items())
                        val realTime = repository.defaultRealTimeWeatherCache.value
                            ?.takeIf { it.isSuccess() }?.let { it.data!! }
                        val mRealTime = realTime?.let(converter::parseRealtime)
                        val aSec = mRealTime?.aSec
                        if (aSec != null) {
                            val item = o00O0oOo_2.oOO0OO(aSec)
                            if (item != null) {
                                setLowTemp(item.lowTemp())
                                setHighTemp(item.highTemp())
                            }
                        }
                    }
                }
            } else {
                null
            }
        } ?: WeatherDisplayWrap()
        val context = context
        val notificationManager = NotificationManagerCompat.from(context)

        // A null or empty sky code falls back to R.drawable.myo.
        val notificationIcon = display.skyCode().takeIf { it?.isNotEmpty() == true }?.run {
            SkyConIcons.getDayIcon(display.skyCode().toString())
        } ?: R.drawable.myo

        val launchIntent = Intent().apply {
            action = "${context.packageName}.page.MAIN"
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // The request code matches the notification id. FLAG_UPDATE_CURRENT updates the existing
        // PendingIntent in place rather than creating another.
        val contentIntent = PendingIntent.getActivity(
            context, 23841,
            launchIntent, PendingIntent.FLAG_UPDATE_CURRENT
        )
        val notification = NotificationCompat.Builder(context, "weather").run {
            val cityLocationManager = CityLocationManager.instance
            val cityInfo = cityLocationManager.currentCityInfoLive.value
                ?.run { if (isSuccess()) data!!.cityName() else "您的最美天气预报" }
            val contentText = display.summary.takeIf { !it.isNullOrEmpty() } ?: "每日好天气"

            val icon = SkyConIcons.getIcon(display.skyCode().toString())
            val customContent = RemoteViews(context.packageName, R.layout.oar).apply {
                setImageViewResource(R.id.kg5, icon)
                // When canStart() is true, the app name replaces the city.
                this.setTextViewText(R.id.lap, if (AppBootstrap.instance.canStart()) AppBootstrap.instance.appName else cityInfo)
                this.setTextViewText(R.id.mzq, display.mainText())
                this.setTextViewText(R.id.jn2, contentText)
                val formattedTime = synchronized(timeFormat) { timeFormat.format(Date()) }
                // A non-empty "state" is shown in parentheses after the time, for example "08:30
                // (state)"; otherwise "发布" is appended.
                val getText = savedBundle?.getString("state")
                if (getText.isNullOrEmpty()) {
                    this.setTextViewText(R.id.date, "$formattedTime 发布")
                } else {
                    this.setTextViewText(R.id.date, "$formattedTime ($getText)")
                }
                this.setTextViewText(R.id.itr, display.extraText())
                val high = display.highTemp()
                val low = display.lowTemp()

                // For example, a low of 12 and a high of 20 display as "12~20".
                val distinctString = "$low~$high"
                this.setTextViewText(R.id.awh, distinctString)
            }
            ooOOO000.contentView = customContent
            oo000("每日好天气")
            ooOOO000.icon = notificationIcon
            o0000oO(NotificationCompat.PRIORITY_MAX, true)
            oO0OOOo = contentIntent
            oO00Oo0 = false

            build()
        }

        if (Build.VERSION.SDK_INT >= 26) {
            notificationManager.getNotificationChannel("weather")
        }
        // Notification channels exist only on API 26 and above; below that this stays null and no
        // channel is created.
        val existNotificationChannel = if (Build.VERSION.SDK_INT >= 26) {
            notificationManager.getNotificationChannel("weather")
        } else {
            null
        }
        // The channel is created only once. An existing channel is left as it is, because Android
        // keeps the importance and sound fixed after creation.
        if (existNotificationChannel == null && Build.VERSION.SDK_INT >= 26) {
            val existNotificationChannel = NotificationChannel(
                "weather",
                "好天气", NotificationManager.IMPORTANCE_HIGH
            ).apply {
                // No sound, so the channel is silent despite IMPORTANCE_HIGH.
                setSound(null, null)
            }

            if (Build.VERSION.SDK_INT >= 26) {
                notificationManager.createNotificationChannel(existNotificationChannel)
            }
        }
        // The fixed id means each refresh replaces the previous notification instead of adding
        // another.
        notificationManager.notify(23841, notification)
        return notification
    }
}
