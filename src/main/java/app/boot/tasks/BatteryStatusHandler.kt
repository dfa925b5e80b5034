/*
 * Forwards each received event payload's value into the battery watcher's states, acting as a
 * one-argument function over EventReceiver payloads.
 */
package app.boot.tasks

import app.events.receiver.EventReceiver
import com.tz.gg.zz.lock.BatteryStatusWatcher
import kotlin.jvm.internal.Lambda

class BatteryStatusHandler(@JvmField val batteryWatcher: BatteryStatusWatcher) :
    Lambda<Unit>(1), (EventReceiver.EventPayload) -> Unit {
    override fun invoke(it: EventReceiver.EventPayload) {
        batteryWatcher.states.update(it.value)
    }
}
