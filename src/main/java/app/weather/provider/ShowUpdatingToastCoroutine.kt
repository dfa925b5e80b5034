/*
 * Enqueues a weather update with argument 0 through WorkScheduler, then shows a toast from the
 * service.
 */
package app.weather.provider

import android.content.Context
import app.work.scheduler.WorkScheduler
import app.weather.ui.showToast
import app.weather.service.WeatherService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShowUpdatingToastCoroutine(
    private val service: WeatherService,
    private val context: Context
) {

    suspend operator fun CoroutineScope.invoke() {
        WorkScheduler.enqueueWeatherUpdate(context, 0)
        // Switches to the main dispatcher for the toast, since Android UI calls belong on the main
        // thread.
        withContext(Dispatchers.Main) {
            showToast(service, "正在更新天气...")
        }
    }
}
