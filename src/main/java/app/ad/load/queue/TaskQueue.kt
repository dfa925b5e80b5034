/*
 * Wraps a ConcurrentLinkedQueue, exposed as items, which AdLoadManager adds to and removes from
 * directly.
 */
package app.ad.load.queue

import app.crash.util.CrashUtils
import java.util.concurrent.ConcurrentLinkedQueue

class TaskQueue<T> {
    val items: ConcurrentLinkedQueue<T> = ConcurrentLinkedQueue<T>()

    companion object {
        init {
            CrashUtils.xorDecodeString(byteArrayOf(), 171)
        }
    }
}
