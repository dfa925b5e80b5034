/*
 * Runs as a suspend extension on a CoroutineScope and only asks WorkScheduler for a location
 * update with argument 3.
 */
package app.weather.provider

import android.content.Context
import app.work.scheduler.WorkScheduler
import kotlinx.coroutines.CoroutineScope

class DelayCoroutine(private val context: Context) {

    suspend operator fun CoroutineScope.invoke() {
        WorkScheduler.enqueueLocationUpdate(context, 3L)
    }
}
