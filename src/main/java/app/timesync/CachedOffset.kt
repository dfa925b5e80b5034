/*
 * Holds a process-wide time value that is loaded once from SpKvStore with 0 as the default, and
 * that NetworkTimeSync overwrites after a positive sync.
 */
package app.timesync

import app.crypto.decode.Base64Decoder
import app.repo.kv.lite.SpKvStore

/**
 * 全局缓存的时间值（毫秒），初始值从持久化存储中读取，不存在时为 0
 */
object CachedOffset {
    @JvmField
    var cachedOffset: Long

    init {
        // 先触发 OffsetStore 的初始化
        OffsetStore
        cachedOffset = SpKvStore.getLong2(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 155), 0)
    }
}
