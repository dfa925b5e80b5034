/*
 * Keeps the first saved time value in memory, backed by SpKvStore, and treats 0 as "not set".
 */
package app.timesync

import app.crypto.decode.Base64Decoder
import app.repo.kv.lite.SpKvStore
import app.strings.StringDecoder

/**
 * 时间值存储管理器。
 * 负责在内存缓存和键值存储之间读取与保存时间值。
 *
 * @property cachedOffset 内存中的时间缓存值
 */
object OffsetStore {
    @JvmField
    var cachedOffset = 0L

    init {
        StringDecoder.decode(byteArrayOf(), 6)
        StringDecoder.decode(byteArrayOf(), 45)
    }

    /**
     * 获取时间值。
     * 获取顺序：
     * 1. 如果内存缓存有值，直接返回
     * 2. 从键值存储读取
     * 3. 更新到内存缓存
     * @return 时间值（毫秒）
     */
    fun getOffset(): Long {
        // Because 0 means unset, a stored 0 is read again from SpKvStore on every call.
        if (cachedOffset == 0L) {
            val savedOffset = SpKvStore.getLong2(StringDecoder.decode(byteArrayOf(), 54), 0)
            cachedOffset = savedOffset
            return savedOffset
        }
        return cachedOffset
    }

    /**
     * 保存时间值。
     * 使用线程安全机制，只在尚未保存过时写入。
     * @param offset 要保存的时间值（毫秒）
     */
    @Synchronized
    fun saveOffset(offset: Long) {
        // A non-zero memory value or a non-zero value under the checked key blocks the write.
        // After one successful save, later calls change nothing.
        if (cachedOffset == 0L && SpKvStore.getLong2(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 178), 0) == 0L) {
            SpKvStore.putLong(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 42), offset)
            cachedOffset = offset
        }
    }
}
