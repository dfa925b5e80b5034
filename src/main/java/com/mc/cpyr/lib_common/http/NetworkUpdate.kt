/*
 * Runs a WorkManager worker that checks whether a fixed remote host accepts a connection on port
 * 80, then passes the outcome to UpdateWorkScheduler. startWork hands a shared resolver to
 * CallbackToFutureAdapter. Its attachCompleter starts an IO coroutine and returns at once. The
 * coroutine later completes the future and schedules the next run.
 */
package com.mc.cpyr.lib_common.http

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.work.UpdateWorkScheduler
import com.google.common.util.concurrent.ListenableFuture
import app.logs.xlog.Logger2
import com.mc.cpyr.lib_common.utils.TimeUtils
import java.net.InetSocketAddress
import java.net.Socket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class NetworkUpdate(context: Context, parameters: WorkerParameters) :
ListenableWorker(context, parameters) {

    /**
     * The returned future stays pending until the coroutine calls completer.set. Both the
     * connected branch and the exception branch report Success, so WorkManager never retries this
     * work itself.
     */
    override fun startWork(): ListenableFuture<Result> {
        return CallbackToFutureAdapter.getFuture(WorkLauncher.instance)
    }

    private class WorkLauncher<T> : CallbackToFutureAdapter.Resolver<ListenableWorker.Result> {
        override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<ListenableWorker.Result>): Any {
            // Probes the remote host, stores the result and reschedules the check
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    val socket = Socket()
                    socket.setSoTimeout(5000)
                    socket.connect(InetSocketAddress(o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(103, 80, 101, 65, 114, 115, 121, 116, 120, 75, 68, 86, 43, 53, 106, 51, 109, 103, 61, 61, 10), 247), 80))
                    // After connect returns normally this is true; a refused or unreachable host
                    // throws instead and lands in the catch block.
                    val connected = socket.isConnected
                    socket.close()
                    getLogger().error(o0OoOO00.oOO0O00O.o00O0O0o.oOoo0oO0(byteArrayOf(), 183) + connected)
                    UpdateWorkScheduler.enabled = connected
                } catch (e: Exception) {
                    getLogger().error(o0OoOO00.oOO0O00O.o00O0O0o.oOoo0oO0(byteArrayOf(), 115))
                    UpdateWorkScheduler.enabled = false
                    // On failure the next check is scheduled for 1500 ms, much sooner than the
                    // interval used after a successful probe.
                    completer.set(ListenableWorker.Result.Success())
                    UpdateWorkScheduler.schedule(1500L)
                    // Leaving here skips the completion below, so the completer is set exactly
                    // once per run.
                    return@launch
                }
                completer.set(ListenableWorker.Result.Success())
                UpdateWorkScheduler.schedule(TimeUtils.toMillis(60))
            }
            // CallbackToFutureAdapter uses this returned object only as a debug label for the
            // future.
            return o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 213)
        }

        companion object {
            /**
             * A single resolver instance serves every worker run, which works because it keeps no
             * fields between calls.
             */
            val instance = WorkLauncher<Any>()
        }
    }

    companion object {
        init {
            o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 8)
        }

        /**
         * A fresh named logger is looked up on every call rather than cached.
         */
        private fun getLogger(): Logger2.NamedLogger {
            return Logger2.getLogger(o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 134))
        }
    }
}
