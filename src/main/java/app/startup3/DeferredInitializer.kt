/*
 * Offers a startup-slot base that reports success at once and runs the subclass's init() later,
 * from an observer on the shared foreground flag. It declares no dependencies.
 */
package app.startup3

import android.content.Context
import androidx.lifecycle.Observer
import app.activity.tracking.ForegroundState
import lib.startup.ForecastSlot

abstract class DeferredInitializer : ForecastSlot<Boolean> {
    override fun dependencies(): List<Class<out ForecastSlot<*>>> = ArrayList()

    // Defers init() until the foreground flag first reports true; it runs once.
    override fun create(context: Context): Boolean {
        val foreground = ForegroundState.instance.foreground
        foreground.observeForever(object : Observer<Boolean> {
            override fun onChanged(value: Boolean) {
                if (value) {
                    // Removing the observer before calling init() keeps later true values from
                    // running it again.
                    foreground.removeObserver(this)
                    init()
                }
            }
        })
        return true
    }

    abstract fun init()
}
