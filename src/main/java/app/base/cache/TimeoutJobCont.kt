package app.base.cache

import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

class TimeoutJobCont(
    private val timeoutCont: TimeoutCont,
    private val delayMillis: Long,
    private val drone: TimeoutCont.Drone,
    private val onTimeout: Runnable,
) {

    // Waits for the drone within the time limit; if it does not finish in time,
    // the timeout callback runs in the cont's coroutine context.
    suspend fun start() {
        // The block returns a non-null marker, so null means only that the limit ran out before
        // prepare finished.
        val result = withTimeoutOrNull(delayMillis) {
            drone.prepare()
            "done"
        }
        if (result == null)
            withContext(timeoutCont.scope.coroutineContext) { onTimeout.run() }
    }
}
