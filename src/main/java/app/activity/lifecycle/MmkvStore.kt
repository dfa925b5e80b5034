package app.activity.lifecycle

import app.crash.util.CrashUtils.xorDecodeString
import app.crypto.decode.Base64Decoder.decodeBase64Keyed
import com.tencent.mmkv.MMKV

/**
 * MMKV 缓存封装类
 *
 * 使用 `lazy` 延迟创建单例（线程安全，Kotlin 自带的 `SynchronizedLazyImpl`），
 * 首次访问时才创建 MMKV 实例。
 *
 * 使用方式：`MmkvStore.getInstance()`
 */
internal class MmkvStore private constructor() {

    /** MMKV 底层存储实例 */
    private val kv: MMKV = MMKV.defaultMMKV()!!

    companion object {
        /**
         * 缓存单例
         *
         * 使用 `lazy` 实现懒加载，首次调用 `getInstance()` 时才创建对象。
         */
        private val lazyInstance: Lazy<MmkvStore> = lazy { MmkvStore() }
        fun getInstance(): MmkvStore = lazyInstance.value
    }

    // ==================== 业务方法 ====================

    /**
     * 读取时间戳
     * @return 存储的时间戳，未记录则返回 0
     */
    fun readTimestamp(): Long = kv.decodeLong(decodeBase64Keyed(byteArrayOf(), 163), 0L)

    /**
     * 写入时间戳
     * @param value 时间戳值
     */
    fun writeTimestamp(value: Long) {
        kv.encode(xorDecodeString(byteArrayOf(), 154), value)
    }

}
