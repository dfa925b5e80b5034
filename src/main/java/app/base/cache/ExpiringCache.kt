/*
 * Keeps key-value pairs in a HashMap behind a read-write lock, and schedules the clearing on the
 * looper of WorkHandlerHolder's thread. Every put restarts one shared ClearTask. A get reads under
 * the read lock and only then removes under the write lock.
 */
package app.base.cache

import android.os.Handler
import app.cache.util.WorkHandlerHolder
import java.util.concurrent.locks.ReentrantReadWriteLock

// Reading an entry removes it; all entries are dropped 8 s after the last put.
class ExpiringCache() {
    val entries = HashMap<Any, Any>(16)
    val lock = ReentrantReadWriteLock()
    val handler: Handler =
        Handler(WorkHandlerHolder.handlerThread.looper)

    fun get(key: Any): Any? {
        lock.readLock().lock()
        return try {
            entries[key]
        } finally {
            lock.readLock().unlock()
        }.also {
            if (it != null) {
                remove(key)
            }
        }
    }

    fun remove(key: Any) {
        lock.writeLock().lock()
        try {
            entries.remove(key)
        } finally {
            lock.writeLock().unlock()
        }
    }

    val clearTask = ClearTask()

    inner class ClearTask : Runnable {
        override fun run() {
            lock.writeLock().lock()
            try {
                entries.clear()
            } finally {
                lock.writeLock().unlock()
            }
        }
    }

    fun put(key: Any, obj: Any) {
        // Removing first leaves at most one pending clear, so the 8000 ms countdown restarts on
        // each put.
        handler.removeCallbacks(clearTask)
        handler.postDelayed(clearTask, 8000)
        lock.writeLock().lock()
        try {
            entries[key] = obj
        } finally {
            lock.writeLock().unlock()
        }
    }

    companion object {
        @JvmField
        var instance: ExpiringCache? = null

        @JvmStatic
        fun getInstance(): ExpiringCache {
            if (instance == null) {
                instance = ExpiringCache()
            }
            return instance!!
        }
    }
}
