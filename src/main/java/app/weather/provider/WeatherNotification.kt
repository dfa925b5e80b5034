/*
 * Builds the app's weather notifications: a simple placeholder, and a full one that is filled from
 * cached weather data. updateNotification reads three cached results from WeatherRepository on
 * Dispatchers.IO and merges them through ForecastParser into one WeatherDisplayWrap. If there is
 * no current data, it uses an empty WeatherDisplayWrap instead. It then fills a custom RemoteViews
 * layout and creates the "weather" channel on API 26+ if it is missing. Finally it posts the
 * notification under id 23841 and returns it. The time formatter and the parser are shared by all
 * calls on one instance.
 */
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
import kotlinx.coroutines.Dispatchers
import java.text.SimpleDateFormat
import java.util.Date

class WeatherNotification {

    /**
     * Looked up from the app component on every access, so the instance holds no Context of its
     * own.
     */
    private val context: Context
        get() = AppHolder.baseAppComponent.application

    /**
     * Returns the notification on channel "weather" without posting it, and does not create that
     * channel itself.
     */
    fun createPlaceholderNotification(): Notification {
        val context = context
        val notificationManager = NotificationManagerCompat.from(context)
        val notification = NotificationCompat.Builder(context, "weather").apply {
            setContentTitle("每日好天气")
            val appBootstrap = AppBootstrap.instance
            setContentText(appBootstrap.appName.toString())
            setTicker(appBootstrap.appName.toString())
            setSmallIcon(R.mipmap.icon)
            setOngoing(false)
            setShowWhen(false)
        }.build()
        return notification
    }

    /**
     * SimpleDateFormat is not thread-safe, so its use below is wrapped in synchronized. The
     * pattern gives 24-hour time, for example 14:05.
     */
    private val timeFormat = SimpleDateFormat("HH:mm")
    private val converter = ForecastParser()

    /**
     * The cache reads run on the IO dispatcher, while building and posting run on the caller's
     * dispatcher. Of savedBundle, only its "state" string is read.
     */
    suspend fun updateNotification(savedBundle: Bundle?): Notification? {
        if (savedBundle == null) {
            Logger2.info("do not show empty data")
        }
        Logger2.info("notification refreshed")
        val display = withContext(Dispatchers.IO) {
            val repository = WeatherRepository
            val realtimeWeatherResult = repository.defaultFifteenDaysCache.value
            // A cached result is used only when its isLoading flag is true. Its value is then
            // asserted non-null, so a true flag with a null value throws.
            val realtimeWeather = realtimeWeatherResult?.takeIf { it.isLoading }?.let { it.value!! }
            if (realtimeWeather != null) {
                // parseNow gives the base display. The hourly description replaces futureAlert,
                // and the first daily item supplies low and high. The daily data is read only when
                // hourly data is present.
                converter.parseNow(realtimeWeather).apply {
                    val result = repository.defaultHourlyCache.value?.takeIf { it.isLoading }?.let { it.value!! }
                    if (result != null) {
                        futureAlert = converter.parseHourly(result).data?.description.orEmpty()
                        val realTime = repository.defaultRealTimeWeatherCache.value
                            ?.takeIf { it.isLoading }?.let { it.value!! }
                        val mRealTime = realTime?.let(converter::parseDaily)
                        val aSec = mRealTime?.items
                        if (aSec != null) {
                            val item = aSec.firstOrNull()
                            if (item != null) {
                                temperatureLow = item.temperatureLow
                                temperatureHigh = item.temperatureHigh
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

        // The small icon is the day icon for a non-empty weatherCode, otherwise R.drawable.myo.
        val notificationIcon = display.weatherCode.takeIf { it.isNotEmpty() }?.run {
            SkyConIcons.getDayIcon(display.weatherCode.toString())
        } ?: R.drawable.myo

        val launchIntent = Intent().apply {
            action = "${context.packageName}.page.MAIN"
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // The request code equals the notification id. FLAG_UPDATE_CURRENT updates an existing
        // PendingIntent with that code instead of creating another.
        val contentIntent = PendingIntent.getActivity(
            context, 23841,
            launchIntent, PendingIntent.FLAG_UPDATE_CURRENT
        )
        val notification = NotificationCompat.Builder(context, "weather").run {
            val cityLocationManager = CityLocationManager
            // This is the city name when the flag is set and fixed text otherwise. It is null when
            // the live data holds no value.
            val cityInfo = cityLocationManager.currentCityInfoLive.value
                ?.run { if (isLoading) value!!.name else "您的最美天气预报" }
            val contentText = display.futureAlert.takeIf { it.isNotEmpty() } ?: "每日好天气"

            val icon = SkyConIcons.getIcon(display.weatherCode.toString())
            val customContent = RemoteViews(context.packageName, R.layout.oar).apply {
                setImageViewResource(R.id.kg5, icon)
                // The heading shows the app name when canStart() is true, otherwise the city text.
                this.setTextViewText(R.id.lap, if (AppBootstrap.instance.canStart()) AppBootstrap.instance.appName else cityInfo)
                this.setTextViewText(R.id.mzq, display.temperature)
                this.setTextViewText(R.id.jn2, contentText)
                val formattedTime = synchronized(timeFormat) { timeFormat.format(Date()) }
                val getText = savedBundle?.getString("state")
                // The date label reads, for example, "14:05 发布" without a state, or "14:05
                // (state)" with one.
                if (getText.isNullOrEmpty()) {
                    this.setTextViewText(R.id.date, "$formattedTime 发布")
                } else {
                    this.setTextViewText(R.id.date, "$formattedTime ($getText)")
                }
                this.setTextViewText(R.id.itr, display.weatherName)
                val high = display.temperatureHigh
                val low = display.temperatureLow

                // For example, low 12 and high 20 give "12~20".
                val distinctString = "$low~$high"
                this.setTextViewText(R.id.awh, distinctString)
            }
            setContent(customContent)
            setContentTitle("每日好天气")
            setSmallIcon(notificationIcon)
            setOngoing(true)
            setContentIntent(contentIntent)
            setShowWhen(false)

            build()
        }

        if (Build.VERSION.SDK_INT >= 26) {
            notificationManager.getNotificationChannel("weather")
        }
        // Channels exist only from API 26, so the lookup and creation are skipped on earlier
        // versions.
        val existNotificationChannel = if (Build.VERSION.SDK_INT >= 26) {
            notificationManager.getNotificationChannel("weather")
        } else {
            null
        }
        if (existNotificationChannel == null && Build.VERSION.SDK_INT >= 26) {
            // Created with high importance and no sound. Android keeps a channel's settings once
            // it exists, so these values apply only to a new channel.
            val existNotificationChannel = NotificationChannel(
                "weather",
                "好天气", NotificationManager.IMPORTANCE_HIGH
            ).apply {
                setSound(null, null)
            }

            if (Build.VERSION.SDK_INT >= 26) {
                notificationManager.createNotificationChannel(existNotificationChannel)
            }
        }
        // The fixed id makes each call replace the previous notification in place.
        notificationManager.notify(23841, notification)
        return notification
    }
}
