/*
 * Resizes a TextView's text each time ProgressViewModel's progress emits a value. The constructor
 * fixes a base size from the styled attributes. attach then subscribes scaleListener, tied to a
 * FragmentActivity's lifecycle when the view's context or its wrapped base is one, otherwise
 * without a lifecycle owner. Each emitted value becomes the multiplier on the base size.
 */
package app.text.autosize

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.ui.progress.ProgressViewModel
import app.resources2.TextAttrs
import app.crypto.decode.Base64Decoder
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/**
 * 自动缩放 helper
 * 原理是 TextView 动态缩放文字大小而已
 * 内部持有一个 TextView 并观察一个全局的缩放比例，在比例变化的时候更新文字大小。
 */
class AutoSizeHelper {

    val textView: TextView

    var baseTextSize = 1.0f

    var scale = 1.0f

    /**
     * Zero is TypedValue.COMPLEX_UNIT_PX, so setTextSize takes pixels, the same unit as
     * getDimension and textSize.
     */
    var textUnit = 0

    companion object {
        private val TAG = Base64Decoder.decodeBase64Keyed(byteArrayOf(), 229)
    }

    constructor(
        textView: TextView,
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) {
        this.textView = textView
        val typedArray = context.obtainStyledAttributes(attrs, TextAttrs.attrs, defStyleAttr, 0)
        baseTextSize = typedArray.getDimension(0, 0f)
        textUnit = 0
        typedArray.recycle()
        // A missing attribute reads as 0, and any value under one pixel falls back to the view's
        // current size.
        if (baseTextSize < 1f) {
            baseTextSize = textView.textSize
        }
    }

    fun attach() {
        val context = textView.context
        // Only a FragmentActivity, directly or as the base of a wrapper, is used as the owner
        val owner = (context as? FragmentActivity
            ?: (context as? ContextWrapper)?.baseContext as? FragmentActivity) as LifecycleOwner?
        if (owner != null) {
            ProgressViewModel.getInstance().progress.observe(owner, scaleListener)
        } else {
            ProgressViewModel.getInstance().progress.observeForever(scaleListener)
        }
    }

    /**
     * With a base of 40px and a progress of 1.5, the text becomes 60px; the value is also kept in
     * scale.
     */
    val scaleListener = Observer<Float> { progress ->
        scale = progress
        val newSize = baseTextSize * scale
        textView.setTextSize(textUnit, newSize)
    }

}
