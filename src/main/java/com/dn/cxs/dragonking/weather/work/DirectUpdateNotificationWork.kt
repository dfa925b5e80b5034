/*
 * Background work that refreshes the weather notification directly: it logs the request and passes
 * its completer to NotificationCompleter, which starts the refresh and reports success without
 * waiting for it.
 */
package com.dn.cxs.dragonking.weather.work

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.logs.xlog.Logger2
import com.google.common.util.concurrent.ListenableFuture

class DirectUpdateNotificationWork(appContext: Context, workerParams: WorkerParameters) :
    ListenableWorker(appContext, workerParams) {
    override fun startWork(): ListenableFuture<Result> {
        Logger2.getLogger("upt:notify").error("direct update notification")
        return CallbackToFutureAdapter.getFuture(NotificationCompleter)
    }
}
