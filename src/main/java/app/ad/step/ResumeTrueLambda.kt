/*
 * Adapts an Int callback into resuming a suspended coroutine with true, ignoring the Int value.
 */
package app.ad.step

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class ResumeTrueLambda(private val continuation: Continuation<Boolean>) : (Int) -> Unit {
    override fun invoke(arg: Int) {
        continuation.resume(true)
    }
}
