/*
 * Resizes one TextView whenever the shared TextScaleConfig scale changes, multiplying a base size
 * by the latest scale. The base comes from the view's text size attribute in pixels, unless
 * setScale later supplies one in sp. attach starts observing and detach stops it; without detach,
 * an observer registered forever keeps this scaler and its TextView referenced.
 */
package app.loadmore.textscale

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.livedata.ValueObserver
import app.activity.tracking.TextSizeAttrs

/**
 * 把 TextScaleConfig 的缩放应用到 TextView 的辅助类。
 * attach() 开始观察 TextScaleConfig 的变化，detach() 停止观察。
 */
class TextViewScaler(
    private val textView: TextView, context: Context,
    attrs: AttributeSet?, defStyleAttr: Int
) {
    private var baseSize = 0f
    private var scale = 1f
    private var scaleState = STATE_NONE

    companion object {
        private const val STATE_NONE = 0
        private const val STATE_ALREADY_SET = 2
    }

    init {
        baseSize = 1f
        scale = 1f

        val typedArray = context.obtainStyledAttributes(attrs, TextSizeAttrs.TEXT_SIZE_ATTRS, defStyleAttr, 0)
        // A missing attribute yields 0, which the check below replaces with the view's current
        // size in pixels.
        baseSize = typedArray.getDimension(0, 0f)
        scaleState = STATE_NONE
        typedArray.recycle()

        if (baseSize < 1) {
            baseSize = textView.textSize
        }
    }

    private val observer: ValueObserver<Float?> = ScaleObserver(this)

    fun attach() {
        // Looks one ContextWrapper level deep for a FragmentActivity so observation ends with its
        // lifecycle.
        val activity = textView.context.let { ctx ->
            if (ctx is FragmentActivity) ctx
            else if (ctx is ContextWrapper) ctx.baseContext as? FragmentActivity
            else null
        }

        if (activity != null) {
            TextScaleConfig.getInstance().scale.observe(activity, observer)
        } else {
            TextScaleConfig.getInstance().scale.observeForever(observer)
        }
    }

    fun detach() {
        TextScaleConfig.getInstance().scale.removeObserver(observer)
    }

    /**
     * s is treated as sp, e.g. s = 14 with scale 1.2 gives 16.8sp, and later scale changes keep
     * using sp.
     */
    fun setScale(s: Float) {
        baseSize = s
        scaleState = STATE_ALREADY_SET
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, s * scale)
    }

    private class ScaleObserver(
        private val scaler: TextViewScaler
    ) : ValueObserver<Float?> {
        override fun onChanged(value: Float?) {
            if (value != null) {
                scaler.scale = value
                // 基准字号由 setScale 设置时以 sp 计，否则为从属性读取的 px
                val unit = if (scaler.scaleState == STATE_ALREADY_SET) {
                    TypedValue.COMPLEX_UNIT_SP
                } else {
                    TypedValue.COMPLEX_UNIT_PX
                }
                // E.g. a base of 28px with scale 1.3 sets 36.4px.
                scaler.textView.setTextSize(unit, scaler.baseSize * scaler.scale)
            }
        }
    }
}
