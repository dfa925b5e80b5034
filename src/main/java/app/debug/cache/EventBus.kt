package app.debug.cache

import android.util.Log
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's analytics event hub: every logged event goes to the log and to each registered listener
 * (the analytics SDK adapters). Object events are handed on to the app's greenrobot event bus.
 */
object EventBus {
    private const val TAG = "EventBus"

    /** Receives each logged event with its parameters. */
    fun interface Listener {
        fun onEvent(event: String, params: Map<String, *>)
    }

    private val listeners = CopyOnWriteArrayList<Listener>()

    @JvmField
    val instance: EventBus = this

    @JvmStatic
    fun getInstance(): EventBus = this

    @JvmStatic
    fun getDefault(): EventBus = this

    @JvmStatic
    fun addListener(listener: Listener) {
        listeners.addIfAbsent(listener)
    }

    @JvmStatic
    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    @JvmStatic
    fun logEvent(event: String) {
        logEvent(event, emptyMap<String, Any?>())
    }

    @JvmStatic
    fun logEvent(event: String, params: Map<String, *>?) {
        val values = params ?: emptyMap<String, Any?>()
        Log.d(TAG, "$event $values")
        for (listener in listeners) {
            listener.onEvent(event, values)
        }
    }

    @JvmStatic
    fun logEventWithParams(event: String, params: Map<String, *>?) = logEvent(event, params)

    @JvmStatic
    fun broadcast(event: String, params: Map<String, *>?) = logEvent(event, params)

    @JvmStatic
    fun report(event: String, params: Map<String, *>?) = logEvent(event, params)

    @JvmStatic
    fun post(event: String, params: Map<String, *>?) = logEvent(event, params)

    @JvmStatic
    fun post(event: Any) {
        org.greenrobot.eventbus.EventBus.getDefault().post(event)
    }

    /** Logs events without parameters. */
    object AnalyticsTracker {
        @JvmStatic
        fun logEvent(event: String) = EventBus.logEvent(event)
    }
}
