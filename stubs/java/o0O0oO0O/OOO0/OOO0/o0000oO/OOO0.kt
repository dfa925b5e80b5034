// Stand-in for an obfuscated Kotlin-stdlib/kotlinx-coroutines helper that no registry serves: opens a file, makes a lazy value, launches, switches context, delays; hands an undeliverable error to RxJavaPlugins.
package o0O0oO0O.OOO0.OOO0.o0000oO

import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object OOO0 {
    @JvmStatic
    fun o0oOoooO(file: File): InputStream = FileInputStream(file)

    @JvmStatic
    fun <T> ooO0oOo(initializer: () -> T): Lazy<T> = lazy(initializer)

    /** Launches the block in the scope on the given context. */
    @JvmStatic
    fun ooooo000(scope: CoroutineScope, context: CoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
        scope.launch(context, block = block)

    /** launch with its default arguments, as Java calls it (start and the mask as the callers pass them; block a suspend lambda). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun ooooo000(scope: CoroutineScope, context: CoroutineContext, start: kotlinx.coroutines.CoroutineStart?, block: Any, mask: Int, unused: Any?): Job =
        scope.launch(context, start ?: kotlinx.coroutines.CoroutineStart.DEFAULT, block as suspend CoroutineScope.() -> Unit)

    /** Runs the block on the given context and returns its result. */
    @JvmStatic
    suspend fun <T> ooOOOO(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T = withContext(context, block)

    /** Cancels the job (the cause and the two trailing default-mask arguments as the callers pass them). */
    @JvmStatic
    fun oOO0O00O(job: Job, cause: kotlinx.coroutines.CancellationException?, mask: Int, unused: Any?) = job.cancel(cause)

    /** Suspends for the given milliseconds. */
    @JvmStatic
    suspend fun OO0Oo(millis: Long) = delay(millis)

    /** An error that no one can take any more goes to RxJava's global handler. */
    @JvmStatic
    fun oO000(error: Throwable) = io.reactivex.rxjava3.plugins.RxJavaPlugins.onError(error)
}
