package app.ads.storage

import com.tencent.mmkv.MMKV
import toolkit.core.internal.intrinsics.CoroutineIntrinsics

class MmkvStorage private constructor() {
    private val mmkv: MMKV = MMKV.defaultMMKV()

    companion object {
        val instance: MmkvStorage by CoroutineIntrinsics.createLazy { MmkvStorage() }
    }
}
