/*
 * Registers in init, on the application context, so the receiver is not tied to the activity that
 * created the watcher. ACTION_BATTERY_CHANGED is a sticky broadcast, so the current battery state
 * arrives right after registering, without waiting for a change. From API 33 the receiver is not
 * exported.
 */
package com.tz.gg.zz.lock

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import app.boot.tasks.BatteryStatusHandler
import app.events.receiver.EventReceiver
import app.livedata.MutableStateValue

/** Watches the battery: from its creation, each battery broadcast goes into [states] through [BatteryStatusHandler]. */
class BatteryStatusWatcher(context: Context) {
    val states = MutableStateValue<Intent>()

    init {
        val receiver = EventReceiver(BatteryStatusHandler(this))
        val filter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        val app = context.applicationContext
        if (Build.VERSION.SDK_INT >= 33) app.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        else app.registerReceiver(receiver, filter)
    }
}
