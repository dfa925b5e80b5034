package app.base.cache

/**
 * Runs the submitted steps one after another: each step's result is awaited before the next
 * step starts.
 */
class ContinuationRunner {
    private val steps = ArrayDeque<ContinuationStep>()

    fun submit(step: ContinuationStep) {
        synchronized(steps) { steps.addLast(step) }
    }

    /** Runs the steps queued so far, in order, until the queue is empty. */
    suspend fun run() {
        while (true) {
            val step = synchronized(steps) { steps.removeFirstOrNull() } ?: return
            step.awaitResult()
        }
    }

    /** One step of a runner; the base step has nothing to wait for. */
    open class ContinuationStep {
        open suspend fun awaitResult(): Any? = null
    }
}
