/*
 * Persists a fetched config and publishes it, as the success handler of ConfigFetcher's network
 * request: a string form goes to SpKvStore, the object goes to KvStore, then the in-memory value
 * is replaced.
 */
package app.net.config.loader

import app.base.component.AppHolder
import app.repo.kv.lite.SpKvStore
import app.repo.kv.lite.KvStore
import app.config.online.ReportEvent
import io.reactivex.rxjava3.kotlin.subscribeBy

/** 将上报配置写入内存 + KV。 */
internal object CacheWriter : (ReportEvent) -> Unit {
    override fun invoke(config: ReportEvent) {
        SpKvStore.putString(app.crypto.decode.Base64Decoder.decodeBase64Keyed(byteArrayOf(), 146), if ((config as Any) is CharSequence) config.toString() else AppHolder.baseAppComponent.gson.toJson(config))
        KvStore.rxDelegate.putObjectAsync(app.crypto.decode.Base64Decoder.decodeBase64Keyed(byteArrayOf(), 28), config).subscribeBy(onSuccess = ResultChecker)
        // Locks the ConfigCache object, the same monitor its @Synchronized getConfig uses, so a
        // read through getConfig does not overlap this write.
        synchronized(ConfigCache) {
            ConfigCache.cacheRef.value = config
        }
        return Unit
    }
}
