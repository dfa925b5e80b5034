/*
 * Stores a count in KvStore under LockScreenManager.tagName. When immediate is true it resets the
 * count to 1; otherwise it reads the stored value, defaulting to 0, and writes that value plus
 * one.
 */
package app.boot.tasks

import app.repo.kv.lite.KvStore
import kotlinx.coroutines.rx3.await

class PollingLoopTask(
    private val immediate: Boolean
) {

    suspend operator fun invoke() {
        val timeCount: Int = when (immediate) {
            true -> {
                1
            }

            else -> {
                val counter = KvStore.rxDelegate.getIntAsync(LockScreenManager.tagName, 0)
                val time = counter.await()
                time + 1
            }
        }

        KvStore.rxDelegate.putIntAsync(LockScreenManager.tagName, timeCount).await()
    }

}
