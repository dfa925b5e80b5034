package lib.startup

import android.content.Context

/**
 * A component initialized once at application start, after the ones it depends on.
 */
interface ForecastSlot<T> {
    fun create(context: Context): T

    fun dependencies(): List<Class<out ForecastSlot<*>>>
}
