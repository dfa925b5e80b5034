package app.startup3

import android.content.Context
import app.activity.tracking.ForegroundState
import lib.startup.ForecastSlot

abstract class DeferredInitializer : ForecastSlot<Boolean> {
    override fun dependencies(): List<Class<out ForecastSlot<*>>> = ArrayList()

    // Defers init() until the foreground flag reports true.
    override fun create(context: Context): Boolean {
        ForegroundState.instance.foreground.observeForever {
            if (it)
                init()
        }
        return true
    }

    abstract fun init()
}
