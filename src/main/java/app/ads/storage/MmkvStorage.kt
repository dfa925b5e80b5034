/*
 * Lazily creates one shared holder whose mmkv field is MMKV's default instance.
 */
package app.ads.storage

import com.tencent.mmkv.MMKV

class MmkvStorage private constructor() {
    val mmkv: MMKV = MMKV.defaultMMKV()

    companion object {
        val instance: MmkvStorage by lazy { MmkvStorage() }
    }
}
