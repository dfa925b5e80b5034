/*
 * Rx error handler for PageListFragment: it logs the incoming Throwable's stack, reports it
 * through host.onError(true, error), then starts host.state if one is set.
 */
package app.ui.pager

import app.crash.util.CrashUtils

import io.reactivex.rxjava3.functions.Consumer
import app.boot.tasks.LogRegistry

internal class ErrorConsumer<T : Any>(
    private val host: PageListFragment,
) : Consumer<T> {
    override fun accept(value: T) {
        // Any value that is not a Throwable fails here with a ClassCastException.
        val error = value as Throwable
        // XOR-chained string decoding
        val bs = CrashUtils.xorDecodeString(byteArrayOf(), 116)
        LogRegistry.getDefaultLog().printErrorStack(error, bs)
        host.onError(true, error)
        host.state?.start()
    }
}
