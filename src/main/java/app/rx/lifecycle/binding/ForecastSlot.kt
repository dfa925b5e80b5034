/*
 * Turns a callback-style block into a suspending step. awaitResult suspends the coroutine, wraps
 * its continuation in a Runner, and queues the block on the AppInfoProvider's internal life queue.
 * The coroutine stays suspended until that continuation is resumed, so if it never is, awaitResult
 * never returns.
 */
package app.rx.lifecycle.binding

import app.core.framework.base.common.component.AppInfoProvider
import app.base.cache.ContinuationRunner.ContinuationStep
import app.rx.lifecycle.binding.Runner
import app.core.weather.ui.ext.getOrCreateInternalLifeQueue
import kotlin.coroutines.suspendCoroutine

class ForecastSlot(
    val appInfo: AppInfoProvider,
    val block: (Runner) -> Unit,
) : ContinuationStep() {

    override suspend fun awaitResult(): Any? {
        return suspendCoroutine { continuation ->
            val runner = Runner(continuation)
            // The block is not called directly here, and when it runs depends on that queue.
            appInfo.getOrCreateInternalLifeQueue()
                .enqueue(Runnable { block.invoke(runner) })
        }
    }
}
