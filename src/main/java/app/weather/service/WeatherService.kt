/*
 * Started service that turns each start intent into one background coroutine task. A recognized
 * action launches a toast, widget-update or delay task on the task dispatcher and returns early.
 * Any other action, or a null intent, launches a weather-state update that receives the intent
 * extras. The companion's startService is the entry point and logs rather than rethrows a failure
 * to start.
 */
package app.weather.service

import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.IBinder
import app.logs.xlog.Logger2
import app.tasks.ExecutionMode
import app.tasks.TaskConfigs
import app.weather.provider.DelayCoroutine
import app.weather.provider.EnqueueWidgetUpdateCoroutine
import app.weather.provider.ShowUpdatingToastCoroutine
import app.weather.provider.UpdateWeatherStateCoroutine
import app.weather.provider.WeatherNotification
import kotlinx.coroutines.launch

/** Runs weather and widget update work in background coroutines. */
class WeatherService : Service() {
    /**
     * Exposed as a plain public field with no getter, for Java callers.
     */
    @JvmField
    val weatherNotification = WeatherNotification()

    /**
     * Returning null means clients cannot bind, so the service is reached only through start
     * requests.
     */
    override fun onBind(intent: Intent?): IBinder? {
        Logger2.getLogger("WeatherService").debug("onBind start")
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Logger2.getLogger("WeatherService").debug("onStartCommand")
        val bundle = intent?.extras

        // background process
        val action = intent?.action
        Logger2.getLogger("WeatherService").debug("bg process: $action")
        bundle?.let {
            // getInt yields 0 when the key is missing, so only a present non-zero id is logged.
            val widgetAdded = it.getInt("widgetAdded")
            if (widgetAdded != 0) {
                Logger2.debug("new widget added. [$widgetAdded]")
            }
        }
        // actions are matched by hash code first, then by value
        if (action != null) {
            // Each matched branch launches its task on TaskConfigs.dispatcher and returns at once,
            // skipping the weather-state update below.
            when (action.hashCode()) {
                -1568943914 -> if (action == "") {
                    ExecutionMode.scope.launch(TaskConfigs.dispatcher) {
                        with(ShowUpdatingToastCoroutine(this@WeatherService, this@WeatherService)) { invoke() }
                    }
                    return super.onStartCommand(intent, flags, startId)
                }
                645896450 -> if (action == "") {
                    ExecutionMode.scope.launch(TaskConfigs.dispatcher) {
                        with(EnqueueWidgetUpdateCoroutine(this@WeatherService)) { invoke() }
                    }
                    return super.onStartCommand(intent, flags, startId)
                }
                1236476659 -> if (action == "") {
                    ExecutionMode.scope.launch(TaskConfigs.dispatcher) {
                        with(DelayCoroutine(this@WeatherService)) { invoke() }
                    }
                    return super.onStartCommand(intent, flags, startId)
                }
            }
        }
        // Reached for a null action or one that no branch accepted. It runs on the scope's own
        // dispatcher and passes the extras, which may be null.
        ExecutionMode.scope.launch {
            with(UpdateWeatherStateCoroutine(this@WeatherService, bundle)) { invoke() }
        }

        // The restart policy is left to the base Service result.
        return super.onStartCommand(intent, flags, startId)
    }

    override fun startForegroundService(service: Intent?): ComponentName? {
        return super.startForegroundService(service)
    }

    companion object {
        @JvmStatic
        fun startService(context: Context) {
            val intent = Intent(context, WeatherService::class.java)
            // Starting a service can throw, for example when the app is in the background on newer
            // Android versions. The error is logged and dropped.
            try {
                context.startService(intent)
            } catch (e: Exception) {
                Logger2.printErrorStack(e, "error start service.1")
            }
        }

    }
}
