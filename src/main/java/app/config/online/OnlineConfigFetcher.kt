/*
 * Stores the current time under OnlinePersistence.updateTimeKey, suspending until the asynchronous
 * KvStore write completes.
 */
package app.config.online

import app.repo.kv.lite.KvStore
import kotlinx.coroutines.rx3.await

suspend fun fetchOnlineConfig() {
    OnlinePersistence.apply {
        KvStore.instance.rxDelegate.putLongAsync(updateTimeKey, System.currentTimeMillis()).await()
    }
}
