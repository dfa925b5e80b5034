/*
 * Persists each fetched ConfigPayload to the key-value store under a fixed key, without waiting
 * for the write. When the debug flag is set, it logs the params first.
 */
package app.config.online

import app.debug.cache.DebugCache
import app.repo.kv.lite.KvStore
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.kotlin.subscribeBy

object ConfigPayloadConsumer : Consumer<ConfigPayload> {
    override fun accept(payload: ConfigPayload) {
        if (DebugCache.isFlagSet()) {
            SessionManager.logger.debug(payload.params.toString())
        }
        val rxDelegate = KvStore.rxDelegate
        rxDelegate.putObjectAsync(o0OoOO00.oOO0O00O.o00O0O0o.oOoo0oO0(byteArrayOf(), 60), payload)
            .subscribeBy(onSuccess = { })
    }
}
