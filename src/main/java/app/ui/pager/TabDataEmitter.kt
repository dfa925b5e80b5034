/*
 * Builds one CacheConfig from a NewsLaunchConfig and emits it once, after logging a decoded info
 * message. The activity, autoPlay and channel become the config's activity, enabled flag and cache
 * key.
 */
package app.ui.pager

import app.crash.util.CrashUtils

import app.ads.config.ConfigValue
import app.boot.tasks.LogRegistry
import app.weather.ui.asActivityProvider
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

/**
 * 业务数据
 */
class TabDataEmitter<T>(@JvmField val source: NewsLaunchConfig) : ObservableOnSubscribe<CacheConfig> {

    override fun subscribe(emitter: ObservableEmitter<CacheConfig>) {
        val logger = LogRegistry.getDefaultLog()
        // 解码日志文本
        val bytes = CrashUtils.xorDecodeString(byteArrayOf(), 201)
        logger.info(bytes)
        val builder = CacheConfig(source.activity, ItemClickListener(source.activity.asActivityProvider()))
        val isOtherType = source.source.isOtherSdkType
        builder.enabled = source.autoPlay
        // A ConfigValue listener is attached only when the inner source is another SDK type;
        // otherwise the listener stays as the constructor set it.
        if (isOtherType) builder.listener = ConfigValue(source.source)
        builder.cacheKey = source.channel
        if (!emitter.isDisposed) {
            emitter.onNext(builder)
            emitter.onComplete()
        }
    }

}
