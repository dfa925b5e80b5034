/*
 * Routes ad tasks to per-platform loaders. enqueue marks a task LOAD_START, queues it and drains
 * the queue at once. drainQueue polls every queued task, hands those that isBlocked accepts to the
 * cached AdLoader for their platform value, and marks the rest LOAD_FAILED. The isDispatching flag
 * and the instance lock let only one drain loop run at a time.
 */
package ad.load.manager

import ad.load.task.AdTask
import app.ad.core.load.task.loader.AdLoader
import app.ad.listener.DefaultName
import app.ad.listener.Registry2
import app.ad.load.queue.TaskQueue
import app.logging2.LogHelper
import com.vellafen.api.biz.ad.entity.ad.AdStatus
import strings.decode.StringDecoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

class AdLoadManager private constructor() {

    val loaderCache = ConcurrentHashMap<String, AdLoader>()
    val pendingQueue = TaskQueue<AdTask>()
    var isDispatching = AtomicBoolean(false)

    companion object {
        val instance: AdLoadManager by lazy { AdLoadManager() }

        /** As the Kotlin callers ask for it; the JVM name keeps it apart from the property's getter. */
        @JvmName("manager")
        fun getInstance(): AdLoadManager = instance
    }

    fun enqueue(task: AdTask) {
        task.onStatusChanged(AdStatus.LOAD_START)
        pendingQueue.items.add(task)
        drainQueue()
    }

    @Synchronized
    fun drainQueue() {
        // A nested call on the same thread, such as one made from a status callback, returns here,
        // and the outer loop still polls the task it added.
        if (isDispatching.get()) return

        isDispatching.set(true)
        while (true) {
            val task = pendingQueue.items.poll() ?: break
            if (isBlocked(task)) {
                // A task whose platform value is empty gets no loader and is dropped with no
                // further status change.
                val loader = getOrCreateLoader(task) ?: continue
                loader.pendingAds.items.add(task)
                loader.requestLoad(false)
            } else {
                task.onStatusChanged(AdStatus.LOAD_FAILED)
            }
        }
        isDispatching.set(false)
    }

    fun getOrCreateLoader(task: AdTask): AdLoader? {
        val id = task.platform.value
        if (id.isEmpty()) return null
        return synchronized(this) {
            // getOrPut alone can run the factory twice when threads race, so the lock keeps one
            // AdLoader per id.
            loaderCache.getOrPut(id) { AdLoader(id) }
        }
    }

    // Returns false as soon as a registered validator matches the task's slot.
    fun isBlocked(task: AdTask): Boolean {
        Registry2.getInstance().validators.forEach { f ->
            if (f.apply(task.platform)) {
                LogHelper.log(
                    DefaultName,
                    StringDecoder.decode(byteArrayOf(), 54),
                    StringDecoder.decode(byteArrayOf(), 130) + task.platform
                )
                return false
            }
        }
        return true
    }
}
