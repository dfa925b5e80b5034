package app.base.cache

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class TimeoutCont(val scope: CoroutineScope) {

    class Drone {
        val stopped = AtomicBoolean()

        // Waits in 50 ms steps, at most 1000 times, until stopped is set.
        internal suspend fun prepare(): Boolean {
            for (n: Int in 0 until 1000) {
                if (stopped.get()) break
                delay(50)
            }
            // Returns true either way; the longest wait is 1000 × 50 ms = 50 s.
            return true
        }
    }
}
