package app.base.component.priority

import android.content.Context
import app.cache.util.ProcessUtils2
import com.dn.vi.app.base.app.callback.IAppCallback

/**
 * Holds the application callbacks: their class names, and the loaded list in dispatch order.
 */
class HourlyForecast private constructor() {

    var callbacks: List<IAppCallback>? = null

    /**
     * Class names of the callbacks; a class that isn't built into the app is skipped by the loader.
     */
    fun getInitializerList(context: Context): List<String>? = CALLBACKS

    /**
     * A disabled callback never runs, and a main-process-only one runs only in the main process.
     */
    fun matchesProcess(callback: IAppCallback): Boolean {
        if (!callback.isEnabled()) {
            return false
        }
        return !callback.isMainProcessOnly() || !ProcessUtils2.isSubProcess(ProcessUtils2.getProcessName())
    }

    companion object {
        val CALLBACKS = listOf(
            "app.init.AppInitializer",
            "app.lifecycle.ProcessLifecycleCallback",
            "app.startup.StartupCallback",
            "app.init3.AppInitCallback",
            "app.init4.AppInitCallback",
        )

        private val holder by lazy { HourlyForecast() }

        @JvmStatic
        fun getInstance(): HourlyForecast = holder
    }
}
