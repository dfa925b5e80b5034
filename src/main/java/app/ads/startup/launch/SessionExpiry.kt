package app.ads.startup.launch

import app.debug.cache.AppBootstrap
import app.config.online.SessionManager as AdRegistry
import app.boot.tasks.LogRegistry
import app.ads.popup.SyncController
import app.base.text.codec.bytes.ByteCodec
import app.crash.util.CrashUtils
import app.strings.buffer.decode.BufferDecoder
import app.strings.keyed.decode.impl.KeyedDecoder
import guard.strings.StringCipher
import kotlinx.coroutines.rx3.await
import io.reactivex.rxjava3.functions.Function

/**
 * Decides whether the cached session has to be refreshed.
 */
object SessionExpiry {

    val holder: SyncController by lazy {
        SyncController(
            SyncSource(),
            FallbackConfig(),
            LogRegistry.getSecondaryLog()
        )
    }

    /**
     * Returns the negated result of [SyncController.syncIfNewDay].
     */
    suspend fun isExpired(): Boolean = !holder.syncIfNewDay()

    /**
     * Returns true when no maximum age is configured or the last sync time is older than it;
     * errors while reading the sync time also count as expired.
     */
    suspend fun checkExpiry(): Boolean {
        val maxCacheAge = AdRegistry.currentSession()?.bootConfig?.cacheTimeout ?: -1L
        if (maxCacheAge <= 0L) {
            LogRegistry.getSecondaryLog().debug(CrashUtils.xorDecodeString(byteArrayOf(), 172))
            return true
        }
        return AppBootstrap
            .lastSyncTime()
            .map(AgeCheck(maxCacheAge))
            .onErrorReturnItem(true)
            .await()
    }

    /**
     * Compares a timestamp in milliseconds against the allowed age in seconds.
     */
    private class AgeCheck(private val maxAgeSeconds: Long) : Function<Long, Boolean> {
        override fun apply(lastSync: Long): Boolean {
            val ageSeconds = Math.abs(System.currentTimeMillis() - lastSync) / 1000L
            val isStale = ageSeconds > maxAgeSeconds
            if (!isStale) {
                LogRegistry.getSecondaryLog().debug(
                    "${CrashUtils.xorDecodeString(byteArrayOf(), 153)}${KeyedDecoder.decode(byteArrayOf(), 56)}$maxAgeSeconds" +
                        "${StringCipher.decrypt(byteArrayOf(), 254)}$ageSeconds]"
                )
            }
            return isStale
        }
    }

    @JvmField
    val inPlaceText: String = byteArrayOf().let {
        ByteCodec.decodeInPlace(it, 20)
        String(it, Charsets.UTF_8)
    }

    @JvmField
    val bufferText: String = byteArrayOf().let { BufferDecoder.decodeString(it, 143, it, Charsets.UTF_8) }

    @JvmField
    val codecText: String = ByteCodec.storedText()

    @JvmField
    val extraBufferText: String = byteArrayOf().let { BufferDecoder.decodeString(it, 183, it, Charsets.UTF_8) }
}
