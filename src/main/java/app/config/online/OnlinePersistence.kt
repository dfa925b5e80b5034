/*
 * Keeps a status string and two Long values in a key-value store, using keys built when the object
 * initializes. The Long values come from an Rx delegate and are awaited inside a coroutine. A
 * status write updates the cache first, then writes to KvStore and SpKvStore under a shared Mutex;
 * a status read takes the same lock but prefers a non-empty cached value.
 */
package app.config.online

import app.util.message.MessageBuilder as StringDecoder
import app.repo.kv.lite.KvStore
import app.repo.kv.lite.SpKvStore
import app.store.kv.text.XorStrings
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import shared.codec.StringCodec
import java.util.concurrent.atomic.AtomicReference

object OnlinePersistence {
    @JvmField
    val statusCache = AtomicReference<String?>()
    /**
     * Serialises status reads against the two-store status write.
     */
    @JvmField
    val mutex = Mutex()
    @JvmField
    val respAtKey: String = byteArrayOf().let { bytes ->
        // decoded in place, then read as text
        XorStrings.xorDecode(bytes, 51)
        String(bytes, Charsets.UTF_8)
    }
    @JvmField
    val respStatusKey: String = byteArrayOf().let { bytes -> StringDecoder.decodeString(bytes, 153, bytes, Charsets.UTF_8) }
    @JvmField
    val updateTimeKey: String = byteArrayOf().let { bytes -> StringDecoder.decodeString(bytes, 77, bytes, Charsets.UTF_8) }

    init {
        StringCodec.decode(byteArrayOf(), 190)
        StringCodec.decode(byteArrayOf(), 185)
    }

    suspend fun getRespAt(): Long {
        return KvStore.instance.rxDelegate.getLongAsync(respAtKey, 0L).await()
    }

    suspend fun getRespStatus(): String? {
        var result: String? = null
        val cached = statusCache.get()

        // the stored value is always read under the lock; a non-empty cached value still wins
        mutex.withLock {
            result = KvStore.instance.coroutineDelegate.get(respStatusKey)
        }

        // Example: with "ok" cached and "x" stored, the result is "ok"; with a null or empty
        // cache, the result is the stored value, which may be null.
        if (!cached.isNullOrEmpty()) {
            return cached
        }
        return result
    }

    suspend fun setRespStatus(value: String) {
        // If another writer changes the cache between the get and this swap, the swap fails and
        // that writer's value stays cached; storage is still written below.
        statusCache.compareAndSet(statusCache.get(), value)
        mutex.withLock {
            KvStore.instance.coroutineDelegate.put(respStatusKey, value)
            SpKvStore.putString(respStatusKey, value)
        }
    }

    suspend fun getUpdateTime(): Long {
        return KvStore.instance.rxDelegate.getLongAsync(updateTimeKey, 0L).await()
    }
}
