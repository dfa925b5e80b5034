/*
 * Resumes a suspended Boolean continuation with true once the shared counter is zero or below, and
 * logs the counter's current value on every run.
 */
package app.startup.lifecycle.callback

import app.ad.splash.loader.PermissionRequester
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import lib.strings.XorDecoder

class CountdownResumer(
    val countdown: AtomicInteger,
    val continuation: Continuation<Boolean>
) : Runnable {
    override fun run() {
        PermissionRequester.getLogger()
            .info(XorDecoder.decode(byteArrayOf(), 136) + countdown.get())
        if (countdown.get() <= 0) {
            continuation.resumeWith(Result.success(true))
        }
    }
}
