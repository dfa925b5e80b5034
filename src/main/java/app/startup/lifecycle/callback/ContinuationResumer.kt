/*
 * Resumes the wrapped continuation with the Boolean passed to accept, so accept should run at most
 * once.
 */
package app.startup.lifecycle.callback

import app.data.resource.ResultCallback
import kotlin.coroutines.Continuation

class ContinuationResumer<T>(private val continuation: Continuation<Boolean>) :
    ResultCallback<Boolean> {
    override fun accept(result: Boolean) {
        Result.success(result).let { continuation.resumeWith(it) }
    }
}
