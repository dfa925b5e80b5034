package app.ui.pager

import app.crash.util.CrashUtils

import app.ads.config.ConfigValue
import app.boot.tasks.LogRegistry
import app.weather.ui.asActivityProvider
import o0O0oO0O.OOO0.OOO0.oO0OOOo0.oo0O0oOO_2
import o0O0oO0O.OOO0.OOO0.oO0OOOo0.oo0OOoOO_2

/**
 * 业务数据
 */
class TabDataEmitter<T>(@JvmField val source: NewsLaunchConfig) : oo0OOoOO_2<CacheConfig> {

    override fun OOO0(emitter: oo0O0oOO_2<CacheConfig>) {
        val logger = LogRegistry.getDefaultLog()
        // 解码日志文本
        val bytes = CrashUtils.xorDecodeString(byteArrayOf(), 201)
        logger.info(bytes)
        val builder = CacheConfig(source.activity, ItemClickListener(source.activity.asActivityProvider()))
        val isOtherType = source.source.isOtherSdkType
        builder.enabled = source.autoPlay
        if (isOtherType) builder.listener = ConfigValue(source.source)
        builder.cacheKey = source.channel
        if (!emitter.isDisposed) {
            emitter.onNext(builder)
            emitter.onComplete()
        }
    }

}
