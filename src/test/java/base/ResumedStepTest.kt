/*
 * Queues two steps on a runner and shows that the first step holds the whole run until its owner's
 * lifecycle reaches CREATED. The Unconfined dispatcher runs the coroutine on the calling thread
 * until it suspends, then resumes it on whichever thread resumes it. Every check here is therefore
 * synchronous, with no looper draining.
 */
package base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import app.base.cache.ContinuationRunner
import app.core.framework.base.common.component.AppInfoProvider
import app.rx.lifecycle.binding.ForecastSlot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.resume

/** A step on the owner's internal life queue holds the runner until its owner is created and the block resumes it. */
@RunWith(RobolectricTestRunner::class)
class ResumedStepTest {
    /**
     * A minimal owner whose registry starts at INITIALIZED, so anything waiting for creation stays
     * blocked until the test sends ON_CREATE.
     */
    private class Scope : AppInfoProvider {
        val registry = LifecycleRegistry(this)
        override val internalLifeQueue = AtomicReference<Any?>()
        override fun getLifecycle(): Lifecycle = registry
    }

    @Test
    fun stepWaitsForItsOwnerThenTheNextStepRuns() {
        val scope = Scope()
        val ran = mutableListOf<String>()
        val runner = ContinuationRunner()
        runner.submit(ForecastSlot(scope) { r -> ran += "block"; r.continuation.resume("done") })
        runner.submit(object : ContinuationRunner.ContinuationStep() {
            override suspend fun awaitResult(): Any? { ran += "next"; return null }
        })
        @Suppress("OPT_IN_USAGE")
        val job = GlobalScope.launch(Dispatchers.Unconfined) { runner.run() }
        assertEquals(emptyList<String>(), ran)
        assertFalse(job.isCompleted)

        // Moving to CREATED releases the block, and its resume("done") continues the runner on
        // this thread, so both steps have run before the next assertion.
        scope.registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        assertEquals(listOf("block", "next"), ran)
        assertTrue(job.isCompleted)
    }
}
