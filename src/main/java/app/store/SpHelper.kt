/*
 * Sends a string value to the event bus as a one-entry parameter map, with a decoded key and a
 * decoded event name.
 */
package app.store

import android.content.Context
import app.base.component.AppHolder
import androidx.collection.ArrayMap as ResourceCache
import app.crypto.decode.StringDecoder
import app.debug.cache.EventBus

object SpHelper {
    private fun getContext(): Context {
        return AppHolder.baseAppComponent.application
    }

    fun putString(value: String) {
        val params = ResourceCache<String, String>()
        params.put(StringDecoder.decode(byteArrayOf(), 31), value)
        EventBus.logEventWithParams(StringDecoder.decode(byteArrayOf(), 245), params)
        // The map is emptied only after logEventWithParams has returned.
        params.clear()
    }
}
