/*
 * Lazily created singleton over the default MMKV instance; readCount decodes one stored integer on
 * each access and defaults to 0.
 */
package app.storage.mmkv

import com.tencent.mmkv.MMKV
import app.crash.util.o00O0O0o

class MmkvStore private constructor() {

    private val mmkv: MMKV = MMKV.defaultMMKV()


    val readCount: Int get() = mmkv.decodeInt(o00O0O0o.oOoo0oO0(byteArrayOf(), 34), 0)


    companion object {
        val storeLazy: Lazy<MmkvStore> = lazy { MmkvStore() }
    }
}
