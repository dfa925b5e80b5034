/*
 * Keeps one Int counter in the default MMKV store, reading and writing it under the same decoded
 * key. One shared instance is created lazily through MmkvStoreInitializer.
 */
package app.storage.kv

import com.tencent.mmkv.MMKV

class MmkvStore {

    /**
     * MMKV must already be initialized when the first instance is built, since the store is opened
     * here.
     */
    private val mmkv: MMKV = MMKV.defaultMMKV()

    /**
     * Returns 0 when nothing is stored under the key yet.
     */
    fun readCounter(): Int =
        mmkv.decodeInt(decodeChained(byteArrayOf(), 8, 102), 0)

    fun writeCounter(value: Int) {
        mmkv.encode(decodeChained(byteArrayOf(), 8, 102), value)
    }

    // 自末尾起每个字节与前一字节异或, 首字节再与 key 异或, 按 UTF-8 还原字符串
    private fun decodeChained(bytes: ByteArray, last: Int, key: Int): String {
        for (i in last downTo 1) {
            bytes[i] = (bytes[i].toInt() xor bytes[i - 1].toInt()).toByte()
        }
        bytes[0] = (bytes[0].toInt() xor key).toByte()
        return String(bytes, Charsets.UTF_8)
    }

    companion object {
        /**
         * lazy defaults to synchronized mode, so concurrent first calls still build one instance.
         */
        private val lazyInstance: Lazy<MmkvStore> = lazy(MmkvStoreInitializer)

        fun getInstance(): MmkvStore = lazyInstance.value
    }
}
