package app.ads.popup

import app.config.online.SessionManager
import app.crash.util.CrashUtils
import app.debug.cache.DeviceInfo
import app.crypto.decode.StringDecoder.Base64Decoder
import app.logs.xlog.Logger2.NamedLogger
import app.repo.kv.lite.KvEntity
import app.repo.kv.lite.KvStore
import java.util.Calendar
import kotlin.math.abs
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import app.tasks.ExecutionMode
import strings.cipher.StreamCipher

/** Coordinates page-counter, timestamp-based and daily sync checks. */
class SyncController(
    val settings: SyncSettings,
    val store: SuspendingStore,
    val logger: NamedLogger,
) {
    suspend fun syncPages(force: Boolean): Boolean {
        val (from, to) = settings.pageRange
        val current = store.suspendGetInt()
        if (!force) {
            store.storeInt(current + 1)
        }
        val seq = store.suspendGetCount()
        logger.info("$from${Base64Decoder.decodeBase64Keyed(byteArrayOf(), 244)}$to${Base64Decoder.decodeBase64Keyed(byteArrayOf(), 135)}$current${Base64Decoder.decodeBase64Keyed(byteArrayOf(), 5)}$seq")
        if (current < from) {
            logger.warn(xorChainDecode(byteArrayOf(), 28) + " $from:$current")
            return false
        }
        if (!force) {
            store.suspendPutInt(seq + 1)
        }
        if (to > 0 && seq % (to + 1) != 0) {
            logger.warn(xorChainDecode(byteArrayOf(), 45) + " $to:$seq")
            return false
        }
        return true
    }

    suspend fun checkCooldown(): Boolean {
        val seconds = settings.refreshInterval
        if (seconds <= 0) {
            return xorChainDecode(byteArrayOf(), 128).also { logger.debug(it) }.let { true }
        }
        return DeviceInfo.lastSyncTime()
            .map { lastSync ->
                val elapsed = abs(System.currentTimeMillis() - lastSync) / 1000L
                (elapsed > seconds).also { allowed ->
                    if (!allowed) logger.debug(StreamCipher.streamDecipher(byteArrayOf(), 2) + seconds + StreamCipher.streamDecipher(byteArrayOf(), 153) + elapsed)
                }
            }
            .defaultIfEmpty(true)
            .await()
    }

    suspend fun syncDispatch(force: Boolean): Boolean {
        return if (settings.displayName != StreamCipher.streamDecipher(byteArrayOf(), 179)) syncPages(force) else syncByAge(force)
    }

    suspend fun syncByAge(force: Boolean): Boolean {
        val thresholdMs = ((settings.sourceId.toLongOrNull() ?: 0L)) * 1000
        val current = store.suspendGetInt()
        if (!force) {
            store.storeInt(current + 1)
        }
        val lastSync = store.suspendGetLong()
        val elapsed = abs(System.currentTimeMillis() - lastSync)
        if (elapsed < thresholdMs) {
            logger.warn(xorChainDecode(byteArrayOf(), 212) + StreamCipher.streamDecipher(byteArrayOf(), 116) + elapsed + StreamCipher.streamDecipher(byteArrayOf(), 115) + thresholdMs + "]")
            return false
        }
        val seq = store.suspendGetCount()
        if (!force) {
            store.suspendPutInt(seq + 1)
        }
        if (!force) {
            store.suspendPutLong(0L)
        }
        logger.info(xorChainDecode(byteArrayOf(), 215) + StreamCipher.streamDecipher(byteArrayOf(), 252) + elapsed + StreamCipher.streamDecipher(byteArrayOf(), 126) + thresholdMs + Base64Decoder.decodeBase64Keyed(byteArrayOf(), 7) + current + StreamCipher.streamDecipher(byteArrayOf(), 134) + seq + "]")
        return true
    }

    suspend fun syncIfNewDay(): Boolean {
        val maxPages = settings.maxPages
        if (maxPages <= 0) {
            return true
        }
        val key = store.storeKey
        if (key.isNullOrEmpty()) return true
        val entry = KvStore.rxDelegate.getEntryAsync(key).defaultIfEmpty(KvEntity("")).await()
        val updatedAt = entry.updatedAt
        val currentCount = if (entry.createdAt == 0L) 0 else entry.int1
        if (currentCount <= maxPages) {
            logger.info(xorChainDecode(byteArrayOf(), 157) + " " + currentCount + StreamCipher.streamDecipher(byteArrayOf(), 24) + maxPages)
            return true
        }
        if (updatedAt < 1000) return true

        val today = Calendar.getInstance()
        val recorded = Calendar.getInstance()
        today.timeInMillis = System.currentTimeMillis()
        recorded.timeInMillis = updatedAt
        if (today.get(Calendar.DAY_OF_YEAR) != recorded.get(Calendar.DAY_OF_YEAR)) {
            ExecutionMode.scope.launch {
                KvStore.rxDelegate.putIntAsync(key, 0).await()
                logger.info(xorChainDecode(byteArrayOf(), 228))
            }
            return true
        }
        logger.info(xorChainDecode(byteArrayOf(), 157) + " " + currentCount + Base64Decoder.decodeBase64Keyed(byteArrayOf(), 1) + maxPages)
        return false
    }

    suspend fun incrementCounter(force: Boolean) {
        val key = store.storeKey!!
        val currentCount = if (force) 0 else KvStore.rxDelegate.getIntAsync(key, 0).await()
        KvStore.rxDelegate.putIntAsync(key, currentCount + 1).await()
    }

    interface SyncSettings {
        val sourceId: String
        val refreshInterval: Long
        val maxPages: Int
        val pageRange: Pair<Int, Int>
        val displayName: String
    }

    interface SuspendingStore {
        val storeKey: String?
        suspend fun suspendGetLong(): Long
        suspend fun suspendPutLong(value: Long): Long
        suspend fun suspendGetCount(): Int
        suspend fun suspendGetInt(): Int
        suspend fun suspendPutInt(value: Int): Int
        suspend fun storeInt(value: Int): Int
    }

    abstract class AbstractSuspendingStore : SuspendingStore {
        abstract val primaryKey: String
        abstract val secondaryKey: String
        abstract val url: String
        abstract val storeKeyValue: String

        override val storeKey: String?
            get() = storeKeyValue

        override suspend fun suspendGetLong(): Long {
            return if (url.isEmpty()) 0L
            else KvStore.rxDelegate.getLongAsync(url, 0L).await()
        }

        override suspend fun suspendPutLong(value: Long): Long {
            if (url.isEmpty()) return 0L
            val persisted = if (value <= 0L) System.currentTimeMillis() else value
            KvStore.rxDelegate.putLong(url, persisted).await()
            return persisted
        }

        override suspend fun suspendGetCount(): Int {
            return if (primaryKey.isEmpty()) 0
            else KvStore.getInt(primaryKey, 0)
        }

        override suspend fun suspendPutInt(value: Int): Int {
            if (primaryKey.isEmpty()) return 0
            KvStore.rxDelegate.putIntAsync(primaryKey, value).await()
            return value
        }

        override suspend fun suspendGetInt(): Int {
            return if (secondaryKey.isEmpty()) 0
            else KvStore.getInt(secondaryKey, 0)
        }

        override suspend fun storeInt(value: Int): Int {
            return if (secondaryKey.isEmpty()) 0
            else {
                KvStore.putInt(secondaryKey, value)
                value
            }
        }
    }

    abstract class BaseSyncSettings : SyncSettings {
        val state = SyncSourceState()

        override val refreshInterval: Long
            get() = (SessionManager.currentSession()?.bootConfig?.cacheTimeout ?: 60L)

        override val displayName: String
            get() {
                val id = sourceId
                if (state.sourceId == id) return state.displayName
                var name = StreamCipher.streamDecipher(byteArrayOf(), 13)
                if (id.indexOf('#') != -1) {
                    val clusterName = Base64Decoder.decodeBase64Keyed(byteArrayOf(), 114)
                    state.sourceId = id
                    state.displayName = clusterName
                    return clusterName
                }
                val numericId = id.toLongOrNull()
                if (numericId != null && numericId > 0L) {
                    name = Base64Decoder.decodeBase64Keyed(byteArrayOf(), 54)
                    state.sourceId = id
                    state.displayName = name
                }
                return name
            }

        override val pageRange: Pair<Int, Int>
            get() {
                val parts = sourceId.split(*charArrayOf())
                if (parts.size < 2) return Pair(0, 0)
                return Pair(parts[0].toIntOrNull() ?: 0, parts[1].toIntOrNull() ?: 0)
            }

        class SyncSourceState(
            var sourceId: String = "",
            var displayName: String = app.crypto.decode.StringDecoder.Base64Decoder.decodeBase64Keyed(byteArrayOf(), 220),
        )
    }
}

/** Undoes the chained XOR of [bytes] with the given first-byte key and reads them as UTF-8 (the shared xor decoder). */
private fun xorChainDecode(bytes: ByteArray, key: Int): String = CrashUtils.xorDecodeString(bytes, key)
