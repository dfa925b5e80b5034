/*
 * Suspends the coroutine and queues the block on the BaseActivity's life queue, passing it a
 * Runner built around the continuation. The result of awaitResult is whatever that continuation is
 * resumed with. Until that happens, the caller stays suspended.
 */
package app.rx.lifecycle.binding

import app.base.component.BaseActivity
import app.base.cache.ContinuationRunner.ContinuationStep
import app.rx.lifecycle.binding.Runner
import app.core.weather.ui.ext.getOrCreateLifeQueue
import kotlin.coroutines.suspendCoroutine

class RxSuspendAdapter(
    val activity: BaseActivity,
    val block: (Runner) -> Unit,
) : ContinuationStep() {

    override suspend fun awaitResult(): Any? {
        return suspendCoroutine { continuation ->
            val runner = Runner(continuation)
            // The block is not called inline, and when it runs depends on this queue.
            activity.getOrCreateLifeQueue()
                .enqueue(Runnable { block.invoke(runner) })
        }
    }
}
