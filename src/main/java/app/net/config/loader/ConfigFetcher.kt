/*
 * Decides between the stored config and a server fetch for the entry that
 * ConfigCache.refreshConfig reads. A non-empty key younger than five hours is parsed from JSON
 * straight into ConfigCache. Otherwise a signed parameter list is sent to the API, the response
 * passes through ResponseMapper, and on the main thread CacheWriter stores the result or
 * ErrorLogger records the failure.
 */
package app.net.config.loader

import android.provider.Settings
import app.base.component.AppHolder
import app.logs.xlog.Logger2
import app.repo.kv.lite.KvEntity
import app.debug.cache.AppBootstrap
import app.config.online.DeviceSigner
import app.config.online.ReportEvent
import app.config.online.SessionManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlin.math.abs

/** 本地缓存不足 5 小时则直接载入内存，否则向服务端拉取配置。 */
internal object ConfigFetcher : (KvEntity) -> Unit {
    override fun invoke(local: KvEntity) {
        // 300_000L * 60 is 18,000,000 ms, which is five hours, and abs also accepts timestamps up
        // to five hours in the future. For example, updatedAt two hours ago gives 7,200,000 <
        // 18,000,000, so the local copy is used. An empty key, the placeholder for a missing
        // entry, always leads to a fetch.
        if (local.key.isNotEmpty() && abs(System.currentTimeMillis() - local.updatedAt) < 300_000L * 60) {
            val config = AppHolder.baseAppComponent.gson.fromJson(local.text, ReportEvent::class.java)
            synchronized(ConfigCache) {
                ConfigCache.cacheRef.value = config
            }
        } else {
            val api = SessionManager.apiService
            // Values may be null, and the secure setting is read through the application's
            // ContentResolver.
            val params = mutableListOf<Pair<String, String?>>(
                Pair(app.crypto.decode.Base64Decoder.decodeBase64Keyed(byteArrayOf(), 203), AppBootstrap.appId),
                Pair(app.crash.util.CrashUtils.xorDecodeString(byteArrayOf(), 16), AppBootstrap.projectId),
                Pair(app.crash.util.CrashUtils.xorDecodeString(byteArrayOf(), 208), app.crypto.decode.Base64Decoder.decodeBase64Keyed(byteArrayOf(), 109)),
                Pair(app.crash.util.CrashUtils.xorDecodeString(byteArrayOf(), 68), System.currentTimeMillis().toString()),
                Pair(app.crypto.decode.Base64Decoder.decodeBase64Keyed(byteArrayOf(), 119), AppBootstrap.channel),
                Pair(app.crypto.decode.Base64Decoder.decodeBase64Keyed(byteArrayOf(), 94), AppBootstrap.lsn),
                Pair(app.crash.util.CrashUtils.xorDecodeString(byteArrayOf(), 74), AppBootstrap.deviceId),
                Pair(app.crash.util.CrashUtils.xorDecodeString(byteArrayOf(), 1), Settings.Secure.getString(AppHolder.baseAppComponent.application.getContentResolver(), app.crash.util.CrashUtils.xorDecodeString(byteArrayOf(), 90)))
            )
            var str = DeviceSigner.sign(params)
            Logger2.infoTagged(app.crypto.decode.Base64Decoder.decodeBase64Keyed(byteArrayOf(), 80), app.crash.util.CrashUtils.xorDecodeString(byteArrayOf(), 69) + str)
            api.fetchAtActive(str)
                .map(ResponseMapper)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = ErrorLogger, onNext = CacheWriter)
        }
        return Unit
    }
}
