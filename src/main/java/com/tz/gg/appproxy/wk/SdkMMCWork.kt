package com.tz.gg.appproxy.wk

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.core.manager.CoreManager

/** Starts the network MMC, which hands the buy channel on (MainRepository.getMmcData). */
class SdkMMCWork(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        CoreManager.instance().initNetwork()
        return Result.success()
    }
}
