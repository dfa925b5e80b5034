/*
 * Lets Retrofit interfaces return Deferred. get accepts only parameterized Deferred return types
 * and declares their type argument as the response type. adapt starts the call asynchronously and
 * ties it to a CompletableDeferred, so a successful call completes the deferred and a failed one
 * fails it. Cancelling the deferred cancels the call.
 */
package app.network.http.adapter

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Adapts calls that return [Deferred]: the body completes it, a failed call or an HTTP error
 * fails it, after [transform] when one is given.
 */
class ErrorTransformer(private val transform: ((Throwable) -> Throwable)?) : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null leaves the return type to the next adapter factory. A raw Deferred with
        // no type argument is declined as well.
        if (getRawType(returnType) != Deferred::class.java || returnType !is ParameterizedType) return null
        // For Deferred<User> this is User. A wildcard such as Deferred<out User> resolves to its
        // upper bound, User.
        val bodyType = getParameterUpperBound(0, returnType)
        return object : CallAdapter<Any, Deferred<Any>> {
            override fun responseType(): Type = bodyType

            override fun adapt(call: Call<Any>): Deferred<Any> {
                val deferred = CompletableDeferred<Any>()
                // Cancellation flows from the caller to the network. Once the deferred is
                // cancelled, a later completion call on it has no effect.
                deferred.invokeOnCompletion { if (deferred.isCancelled) call.cancel() }
                call.enqueue(object : Callback<Any> {
                    override fun onResponse(call: Call<Any>, response: Response<Any>) {
                        val body = response.body()
                        // A successful response with no body, for example a 204, is still failed
                        // with an HttpException, because Deferred<Any> cannot hold null.
                        if (response.isSuccessful && body != null) deferred.complete(body)
                        else fail(HttpException(response))
                    }

                    override fun onFailure(call: Call<Any>, t: Throwable) = fail(t)

                    private fun fail(t: Throwable) {
                        // When transform is null, the original throwable is used as it is.
                        deferred.completeExceptionally(transform?.invoke(t) ?: t)
                    }
                })
                return deferred
            }
        }
    }
}
