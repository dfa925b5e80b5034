/*
 * Whenever a view is accepted, sets the CPU landing-page font size on the host's request factory
 * from a stored integer setting.
 */
package app.ad.cpu.data

import android.view.View
import app.cpu.loader.CpuAdLoader
import app.common.view.ViewBinder as ValueConsumer
import app.storage.mmkv.MmkvStore
import com.baidu.mobads.sdk.api.CpuLpFontSize

class FontSizeConsumer(val host: CpuFeedBase.Host) : ValueConsumer<View> {
    override fun accept(param: View) {
        val error = host.outer.requestFactory
        val value = MmkvStore.storeLazy.value.readCount
        // For example, 1 gives LARGE and 3 gives XX_LARGE. Any value outside 1 to 3, such as 0,
        // falls back to EXTRA_LARGE, the same size that 2 gives.
        error.fontSize = when (value) {
            1 -> CpuLpFontSize.LARGE
            2 -> CpuLpFontSize.EXTRA_LARGE
            3 -> CpuLpFontSize.XX_LARGE
            else -> CpuLpFontSize.EXTRA_LARGE
        }
    }

}
