/*
 * Process-wide observable text scale held in a lazily created singleton, starting at level 1,
 * which is 1.2.
 */
package app.loadmore.textscale

import app.livedata.MutableStateValue

/**
 * 全局文字缩放配置。支持三档：1.0 / 1.2 / 1.3。
 * 默认 1.2。缩放值可观察，TextView 据此调整。
 */
class TextScaleConfig private constructor() {

    val scale = MutableStateValue(scaleForLevel(1))

    /**
     * Reverses scaleForLevel by exact float match; null reads as LARGE_SCALE and any other value
     * as level 1, e.g. 1.3f gives 2.
     */
    val scaleLevel: Int get() = when (scale.value ?: LARGE_SCALE) {
        NORMAL_SCALE -> 0
        LARGE_SCALE -> 1
        XLARGE_SCALE -> 2
        else -> 1
    }

    fun scaleForLevel(level: Int): Float = when (level) {
        0 -> NORMAL_SCALE
        1 -> LARGE_SCALE
        2 -> XLARGE_SCALE
        else -> LARGE_SCALE
    }

    companion object {
        const val NORMAL_SCALE: Float = 1.0f
        const val LARGE_SCALE: Float = 1.2f
        const val XLARGE_SCALE: Float = 1.3f

        private val lazyInstance = lazy { TextScaleConfig() }

        @JvmStatic
        fun getInstance(): TextScaleConfig = lazyInstance.value
    }
}
