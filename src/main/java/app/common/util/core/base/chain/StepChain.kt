package app.common.util.core.base.chain

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runs its steps one after another; a step that answers false or throws stops the chain and
 * [onInterrupt] runs.
 */
class StepChain(private val parent: StepChain?) {
    var onInterrupt: Runnable? = null
    private val steps = ArrayList<Step>()

    fun add(step: Step): StepChain {
        steps.add(step)
        return this
    }

    /** Runs the steps in order; true when all of them (and the parent's) went through. */
    suspend fun run(): Boolean {
        if (parent != null && !parent.run()) return false
        for (step in steps) {
            val goOn = try {
                step.execute()
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            if (!goOn) {
                onInterrupt?.run()
                return false
            }
        }
        return true
    }

    abstract class Step {
        abstract suspend fun execute(): Boolean
    }

    /** Resumes the waiting step once only; later results are dropped. */
    class StepContinuation(private val continuation: Continuation<Boolean>) : Continuation<Boolean> {
        private val resumed = AtomicBoolean(false)
        override val context: CoroutineContext get() = continuation.context
        override fun resumeWith(result: Result<Boolean>) {
            if (resumed.compareAndSet(false, true)) continuation.resumeWith(result)
        }
    }
}
