/*
 * Suspends for two seconds without blocking the thread, then reports the counter's value as it
 * stands at that moment.
 */
package app.startup.lifecycle.callback

import app.data.resource.ResultCallback
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

suspend fun delayedNotify(callback: ResultCallback<Int>, counter: Ref.IntRef) {
 delay(2000L)
    callback.accept(counter.element)
}
