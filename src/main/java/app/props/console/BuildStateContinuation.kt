/*
 * Keeps the resumable state of a suspended OlConsoleFragment.DetailFormatter.buildState call in
 * ContinuationImpl fields, and when resumed stores the result and calls buildState again with
 * itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.props.console

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation state of OlConsoleFragment.DetailFormatter.buildState; ContinuationImpl is internal to the standard library.
class BuildStateContinuation(
    val owner: OlConsoleFragment.DetailFormatter,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var temp: Any? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0
    var savedState: Any? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // OR-ing in the sign bit flags the label while keeping its lower bits, which hold the
        // resume point, unchanged.
        label = label or Int.MIN_VALUE
        return owner.buildState(null, this)
    }
}
