/*
 * Asks the service's WeatherNotification to build a notification from the optional extras and, if
 * it returns one, moves the service into the foreground, then schedules a weather update.
 * Exceptions from the notification step are logged and swallowed so the scheduling still runs.
 */
package app.weather.provider

import android.os.Build
import android.os.Bundle
import app.device.DeviceFlags
import app.work.scheduler.WorkScheduler
import app.logs.xlog.Logger2
import app.weather.service.WeatherService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar

class UpdateWeatherStateCoroutine(
    private val service: WeatherService,
    private val extras: Bundle?
) {

    suspend operator fun CoroutineScope.invoke() {
        try {
            val n = service.weatherNotification.updateNotification(extras)
            if (n != null) {
                if (Build.VERSION.SDK_INT >= 26 && DeviceFlags.isBackgroundRestricted()) {
                    // Start with a placeholder notification and drop the foreground state right away.
                    val placeholder = service.weatherNotification.createPlaceholderNotification()
                    service.startForeground(23842, placeholder)
                    service.stopForeground(true)
                    Logger2.warn("fg server ignore.")
                } else {
                    // The non-restricted path puts the service in the foreground with the real
                    // notification, under an ID different from the placeholder's.
                    service.startForeground(23841, n)
                    Logger2.info("fg server started.")
                }
                Logger2.debug("fg notification, $n")
            }
        } catch (ex: Exception) {
            Logger2.printErrorStack(ex, "start fg server error")
        }
        launch(Dispatchers.Default) {
            val minute = Calendar.getInstance().get(Calendar.MINUTE)
            Logger2.getLogger("WeatherService").info("start default delay update location")
            // 10L * 60 evaluates to 600, passed in the same argument where the toast path passes
            // 0.
            WorkScheduler.enqueueWeatherUpdate(service, 10L * 60)
        }
    }
}
