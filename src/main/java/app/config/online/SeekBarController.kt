/*
 * An RxJava mapping function that unwraps an ApiResponse. A 200 code starts
 * onlineConfigFetchAction on GlobalScope, stores the resulting Job in the shared ref, and returns
 * the response data. Any other code is turned into an ApiResponseException.
 */
package app.config.online

import app.crash.util.CrashUtils
import com.tz.gg.appproxy.config.ApiResponseException
import kotlin.jvm.internal.Ref
import io.reactivex.rxjava3.functions.Function
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SeekBarController<T : Any, R : Any>(@JvmField val ref: Ref.ObjectRef<Any?>) : Function<T, R> {
    override fun apply(o: T): R {
        val response = o as ApiResponse<*>
        if (response.code == 200) {
            // The coroutine runs on its own, and apply returns without waiting for it.
            ref.element = GlobalScope.launch { @Suppress("UNCHECKED_CAST") onlineConfigFetchAction(response as ApiResponse<ReportEvent>) }
            // Data must be non-null on success, or a NullPointerException is thrown, and the cast
            // to R is unchecked.
            return response.data!! as R
        } else {
            // Bytes are XOR-chained; undo the chain from the last byte back to the first
            val bs = byteArrayOf()
            for (i in 23 downTo 1) {
                bs[i] = (bs[i].toInt() xor bs[i - 1].toInt()).toByte()
            }
            bs[0] = (197 xor bs[0].toInt()).toByte()
            // The message joins a decoded prefix, the code and the server message, and a null
            // message becomes empty in the third argument.
            throw ApiResponseException(
                String(bs, Charsets.UTF_8) +
                        " ${response.code}" + CrashUtils.decode(byteArrayOf(), 61) + "${response.message}",
                response.code,
                response.message ?: ""
            )
        }
    }
}
