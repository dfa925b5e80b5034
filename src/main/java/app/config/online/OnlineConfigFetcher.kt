package app.config.online

import app.repo.kv.lite.KvStore
import o0O0oO0O.OOO0.OOO0.o0000oO.oO00Oo0

suspend fun fetchOnlineConfig() {
    OnlinePersistence.apply {
        oO00Oo0(KvStore.instance.rxDelegate.putLong(updateTimeKey, System.currentTimeMillis()))
    }
}
