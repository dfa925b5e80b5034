/*
 * Handles the result of a home refresh. Each emission first stops the pull-to-refresh indicator.
 * Only the loading state schedules the notification-update work, and error or success leave it
 * unscheduled.
 */
package app.tq.home.ui

import app.weather.base.ui.tq.home.fragment.TqHomeBaseFragment
import androidx.lifecycle.Observer
import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.image.loader.result.Result2
import app.logs.xlog.Logger2
import app.weather.databinding.HourlyBinding
import com.dn.cxs.dragonking.weather.work.DirectUpdateNotificationWork
import java.util.concurrent.TimeUnit

class UpdateNotificationObserver<T>(private val fragment: TqHomeBaseFragment<*>) : Observer<T> {
    override fun onChanged(result: T) {
        val result2 = result as Result2<*>
        (fragment.binding as HourlyBinding).refreshing.isRefreshing = false
        if (result2.isLoading) {
            val requireContext = fragment.requireContext()
            // The work starts after one second, and retries back off linearly in 15-second steps.
            val build = OneTimeWorkRequest.Builder(DirectUpdateNotificationWork::class.java)
                    .setInitialDelay(1, TimeUnit.SECONDS)
                    .setBackoffCriteria(BackoffPolicy.LINEAR, 15, TimeUnit.SECONDS)
                    .build()
            // Unique name with REPLACE, so a newer emission cancels a still-pending request and
            // enqueues its own.
            WorkManager.getInstance(requireContext).enqueueUniqueWork("upt:notify", ExistingWorkPolicy.REPLACE, build)
            Logger2.getLogger("upt:notify").info("enqueue update notification work. [1s]")
        } else if (result2.isError) {
        } else if (result2.isSuccess) {
        }
    }
}
