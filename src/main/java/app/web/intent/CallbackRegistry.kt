/*
 * Stores callbacks keyed by hashCode and hands each one to a consumer while holding a single lock.
 * A callback whose hashCode is already registered is ignored, even if it is a different object.
 * dispatch prints and skips any exception, so later callbacks still run.
 */
package app.web.intent

import android.util.ArrayMap
import foundation.util.core.function.ResultConsumer

class CallbackRegistry<CB> {

    private val callbacks = ArrayMap<Int, CB>()

    fun register(callback: CB) {
        synchronized(callbacks) {
            val key = callback.hashCode()
            if (!callbacks.containsKey(key)) {
                callbacks[key] = callback
            }
        }
    }

    fun dispatch(consumer: ResultConsumer<CB>) {
        synchronized(callbacks) {
            for (i in 0 until callbacks.size) {
                val callback = callbacks.valueAt(i)
                try {
                    consumer.accept(callback)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
