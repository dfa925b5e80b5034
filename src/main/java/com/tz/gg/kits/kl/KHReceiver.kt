/*
 * Registers this receiver for ACTION_CLOSE_SYSTEM_DIALOGS and passes the broadcast's "reason"
 * extra to the listener given in register. From API 33 the receiver is registered as exported, so
 * the system's broadcast still reaches it.
 */
package com.tz.gg.kits.kl

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

/** Hears the home and recent-apps keys (the system closing its dialogs) and tells its listener why. */
class KHReceiver(private val context: Context) : BroadcastReceiver() {

    fun interface Listener {
        fun onReceive(reason: String)
    }

    private var listener: Listener? = null

    /**
     * A later call replaces the listener.
     */
    fun register(listener: Listener) {
        this.listener = listener
        val filter = IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
        if (Build.VERSION.SDK_INT >= 33) context.registerReceiver(this, filter, Context.RECEIVER_EXPORTED)
        else context.registerReceiver(this, filter)
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Intent.ACTION_CLOSE_SYSTEM_DIALOGS) return
        // Broadcasts with no reason extra are dropped.
        val reason = intent.getStringExtra("reason") ?: return
        listener?.onReceive(reason)
    }
}
