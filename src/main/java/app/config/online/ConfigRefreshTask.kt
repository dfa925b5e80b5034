package app.config.online

import app.router.core.Stopwatch
import app.work.scheduler.WorkScheduler

class ConfigRefreshTask : Runnable {
    private val timer = Stopwatch()

    // Schedules an online config update at most once every 15 minutes.
    override fun run() {
        val elapsed = timer.restartIfExpired(15 * 60 * 1000L)
        if (elapsed != -1L) WorkScheduler.scheduleOlCfgUpdate(1L)
    }
}
