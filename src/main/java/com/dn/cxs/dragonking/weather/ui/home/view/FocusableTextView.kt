/*
 * Text view whose isFocused answers true whatever its real focus state, so any code that asks sees
 * it as focused.
 */
package com.dn.cxs.dragonking.weather.ui.home.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

//让TextView获取焦点
class FocusableTextView : AppCompatTextView {
    constructor(context: Context) : super(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    override fun isFocused(): Boolean {
        return true
    }
}
