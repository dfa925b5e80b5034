/*
 * Keeps one lazily created, process-wide wrapper around the default MMKV store and writes a long
 * under a key derived through Base64Decoder.
 */
package app.feature.settings.ui.store

import app.crypto.decode.Base64Decoder
import com.tencent.mmkv.MMKV

/**
 * Holds the default MMKV instance.
 */
class MmkvStore {

    val mmkv: MMKV = MMKV.defaultMMKV()

    companion object{
        // Java callers see this getter as sharedInstance.
        @get:JvmName("sharedInstance")
        val instance: MmkvStore by lazy {
            MmkvStore()
        }
        fun getInstance():MmkvStore = instance
    }

    fun putLong(value:Long) {
        mmkv.encode(Base64Decoder.decodeBase64Keyed(ByteArray(0), 109), value)
    }

}
