package com.tz.gg.zz.lock

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import app.boot.tasks.LockScreenManager
import app.boot.tasks.PrefsHolder
import app.router.core.ReadyListener
import obscure.lifecycle.registry.ObscureObserverRegistry

/**
 * Hears the screen go off and on. Once ready it registers with the application; each event goes to the lock
 * manager's listeners and to the pages that want it, and the screen going off starts the lock screen round.
 */
class LockScreenWatcher(private val application: Application) : BroadcastReceiver(), ReadyListener {
    override fun onReady() {
        try {
            application.unregisterReceiver(this)
        } catch (e: IllegalArgumentException) {
            // not registered yet
        }
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_OFF)
            addAction(Intent.ACTION_SCREEN_ON)
            addAction(Intent.ACTION_USER_PRESENT)
        }
        if (Build.VERSION.SDK_INT >= 33) application.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED)
        else application.registerReceiver(this, filter)
    }

    override fun onReceive(context: Context, intent: Intent) {
        for (listener in LockScreenManager.listeners) listener.onScreenEvent(context, intent)
        when (intent.action) {
            Intent.ACTION_SCREEN_OFF -> {
                ObscureObserverRegistry.instance.dispatch(false)
                PrefsHolder.instance.onScreenOff()
            }
            Intent.ACTION_SCREEN_ON -> ObscureObserverRegistry.instance.dispatch(true)
        }
    }
}
