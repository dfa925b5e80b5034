/*
 * Wraps a DailyForecast as a Closeable, so closing this object calls dispose on that delegate.
 */
package app.base.mvvm

import app.core.framework.base.common.result.DailyForecast
import java.io.Closeable

class LifecycleDisposer(val rxLifecycleDelegate: DailyForecast) : Closeable {
    override fun close() {
        rxLifecycleDelegate.dispose()
    }
}
