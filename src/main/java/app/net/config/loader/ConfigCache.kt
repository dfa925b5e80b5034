/*
 * Holds the current config in a state holder that starts at an empty ReportEvent; refreshConfig
 * reads the stored entry and hands it to ConfigFetcher, which loads it or starts a fetch that
 * CacheWriter stores.
 */
package app.net.config.loader

import app.repo.kv.lite.KvEntity
import app.repo.kv.lite.KvStore
import app.config.online.ReportEvent
import app.livedata.MutableStateValue
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy

/** 配置的内存缓存单例。 */
internal object ConfigCache {
    val EMPTY_CONFIG = ReportEvent()
    val cacheHolder = MutableStateValue(EMPTY_CONFIG)

    val cacheRef = cacheHolder

    init {
        app.crypto.decode.Base64Decoder.decodeBase64Keyed(byteArrayOf(), 5)
        app.crash.util.CrashUtils.xorDecodeString(byteArrayOf(), 133)
    }

    @Synchronized
    fun getConfig(): ReportEvent {
        // Falls back to EMPTY_CONFIG whenever the holder's value is null.
        return cacheHolder.value ?: EMPTY_CONFIG
    }

    fun refreshConfig() {
        // A missing entry becomes an empty-key KvEntity, so ConfigFetcher still runs and takes its
        // fetch branch.
        KvStore.rxDelegate.getEntryAsync(app.crypto.decode.Base64Decoder.decodeBase64Keyed(byteArrayOf(), 36)).defaultIfEmpty(KvEntity("")).toObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = ConfigFetcher)
    }
}
