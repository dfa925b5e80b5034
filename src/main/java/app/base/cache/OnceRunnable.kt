/*
 * run() calls execute() only while runCount is zero, incrementing runCount under a lock first.
 */
package app.base.cache

abstract class OnceRunnable : Runnable {

    @Volatile
    var runCount = 0

    abstract fun execute()

    override fun run() {
        if (runCount > 0) return
        synchronized(this) {
            // The recheck stops a second thread that also passed the unlocked check.
            if (runCount > 0) return
            runCount++
        }
        execute()
    }
}
