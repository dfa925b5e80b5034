package app.base.infra.core.component.task

import app.base.cache.TimeoutCont
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Waits the given time, then runs [onTimeout] unless the holder was stopped first. */
class TimeoutTask(
    val cont: TimeoutCont,
    val millis: Long,
    val holder: TimeoutCont.Drone,
    val onTimeout: Runnable,
    val continuation: Continuation<Unit>?
) {
    suspend fun invoke(scope: CoroutineScope) {
        delay(millis)
        if (!holder.stopped.get()) {
            onTimeout.run()
        }
    }
}
