/*
 * Wraps a ContinuationRunner so that callers can invoke it like a suspending function that
 * delegates to run.
 */
package app.ad.step

import app.base.cache.ContinuationRunner

internal class StepRunnerCoroutine(private val runner: ContinuationRunner) {
    suspend operator fun invoke() {
        runner.run()
    }
}
