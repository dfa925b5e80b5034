package app.storage

import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder
import com.tencent.mmkv.MMKV

class MmkvStore private constructor() {
    
    val mmkv: MMKV = MMKV.defaultMMKV()

    companion object {
        val instance: MmkvStore by lazy { MmkvStore() }

        /** The store, as the boot tasks ask for it. */
        @JvmName("store")
        fun getInstance(): MmkvStore = instance

        /** The store, as the agreement and welcome dialogs ask for it. */
        fun readCachedLong(): MmkvStore = instance
    }

    fun readCachedLong(): Long = mmkv.decodeLong(CrashUtils.decode(byteArrayOf(), 199), 0L)

    /** Keeps the lock screen's timestamp where [readCachedLong] reads it. */
    fun saveLong(value: Long) {
        mmkv.encode(CrashUtils.decode(byteArrayOf(), 199), value)
    }

    fun saveLong1(value: Long) {
        mmkv.encode(CrashUtils.decode(byteArrayOf(), 248), value)
    }

    fun saveLong2(value: Long) {
        mmkv.encode(CrashUtils.decode(byteArrayOf(), 191), value)
    }

    fun readFlag(): Boolean = mmkv.decodeBool(CrashUtils.decode(byteArrayOf(), 11), false)

    fun saveLong3(value: Long) {
        mmkv.encode(CrashUtils.decode(byteArrayOf(), 123), value)
    }

    fun readStoredLong(): Long = mmkv.decodeLong(Base64Decoder.get(byteArrayOf(), 203), 0L)
}
