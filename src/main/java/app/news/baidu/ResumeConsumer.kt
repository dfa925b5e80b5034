/*
 * Bridges a ResultCallback to a coroutine: accept resumes the stored continuation with the result
 * cast to a Resource of ParcelPayload lists.
 */
package app.news.baidu

import app.data.resource.Resource
import app.data.resource.ResultCallback
import app.model.parcel.ParcelPayload
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class ResumeConsumer<T>(
    private val continuation: Continuation<Resource<List<ParcelPayload>>>
) : ResultCallback<T> {
    override fun accept(result: T) {
        // Only the Resource class is checked at runtime; the list's element type is erased.
        continuation.resume(result as Resource<List<ParcelPayload>>)
    }
}
