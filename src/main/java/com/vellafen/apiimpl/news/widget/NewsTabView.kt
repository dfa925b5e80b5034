package com.vellafen.apiimpl.news.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.loadmore.textscale.oo0O0o0O

class NewsTabView @JvmOverloads constructor(
  context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, null, defStyleAttr) {

  private val helper = oo0O0o0O(this, context, null, defStyleAttr)

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    if (!isInEditMode) helper.OOO0()
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    if (!isInEditMode) helper.oO0OOOo0()
  }

  fun setBaseTextSize(textSize: Float) {
    helper.oo0O0o0O(textSize)
  }

  override fun setSelected(selected: Boolean) {
    super.setSelected(selected)
    if (selected) {
      setTypeface(typeface, Typeface.BOLD)
    } else {
      setTypeface(typeface, Typeface.NORMAL)
    }
  }
}
