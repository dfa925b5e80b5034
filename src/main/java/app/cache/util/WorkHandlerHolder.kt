/*
 * Shares one background HandlerThread, created and started on first access.
 */
package app.cache.util

import android.os.HandlerThread

object WorkHandlerHolder {
    val handlerThread by lazy {
        HandlerThread("work:handler").apply {
            start()
        }
    }
}
