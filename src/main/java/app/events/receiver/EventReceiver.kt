package app.events.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Hands each broadcast it hears, as an [EventPayload], to its handler. */
class EventReceiver(private val handler: (EventPayload) -> Unit) : BroadcastReceiver() {

    /** One heard broadcast. */
    class EventPayload(@JvmField val value: Intent)

    override fun onReceive(context: Context, intent: Intent) {
        handler(EventPayload(intent))
    }
}
