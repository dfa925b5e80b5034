/*
 * Stores named TimeValidator callbacks in a thread-safe map, and each registration also schedules
 * OnlineTimeWork with the application and 0.
 */
package app.timesync

import app.base.component.AppHolder
import com.tz.gg.appproxy.online.OnlineTimeWork
import java.util.concurrent.ConcurrentHashMap

object AdInstance {
    @JvmField
    val listeners = ConcurrentHashMap<String, TimeValidator>()

    @JvmStatic
    fun register(name: String, validator: TimeValidator) {
        // A repeated name replaces its earlier validator.
        listeners[name] = validator
        OnlineTimeWork.schedule(AppHolder.baseAppComponent.application, 0)
    }
}
