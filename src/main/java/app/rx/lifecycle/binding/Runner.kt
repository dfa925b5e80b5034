package app.rx.lifecycle.binding

import kotlin.coroutines.Continuation

/** Hands a suspended step's continuation to the block that resumes it once its work is done. */
class Runner(val continuation: Continuation<Any?>)
