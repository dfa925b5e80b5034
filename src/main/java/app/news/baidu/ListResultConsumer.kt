/*
 * Adapts a ResultCallback to a coroutine: accept casts whatever arrives to
 * Resource<List<ParcelPayload>> and resumes the waiting continuation.
 */
package app.news.baidu

import app.data.resource.Resource
import app.data.resource.ResultCallback
import app.model.parcel.ParcelPayload
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ListResultConsumer<T>(
    private val continuation: Continuation<Resource<List<ParcelPayload>>>
) :
    ResultCallback<Any?> {


    override fun accept(data: Any?) {
        // Input that is not a Resource throws ClassCastException here.
        val l = data as Resource<List<ParcelPayload>>
        continuation.resume(l)
    }

}
