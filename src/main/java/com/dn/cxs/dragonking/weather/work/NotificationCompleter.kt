/*
 * Resolver for notification work: it launches WeatherNotification().updateNotification(null) on
 * GlobalScope and at once sets the work's result to success, so that result does not depend on how
 * the update ends.
 */
package com.dn.cxs.dragonking.weather.work

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import app.weather.provider.WeatherNotification
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal object NotificationCompleter : CallbackToFutureAdapter.Resolver<ListenableWorker.Result> {
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<ListenableWorker.Result>): Any {
        GlobalScope.launch {
            WeatherNotification().updateNotification(null)
        }
        return completer.set(ListenableWorker.Result.Success())
    }
}
