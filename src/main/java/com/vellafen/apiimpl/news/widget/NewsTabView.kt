/*
 * A tab label whose text turns bold while selected and back to normal weight when deselected, with
 * a TextViewScaler bound to this view that is attached and detached along with the window.
 */
package com.vellafen.apiimpl.news.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.loadmore.textscale.TextViewScaler

class NewsTabView @JvmOverloads constructor(
  context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attributeSet, defStyleAttr) {

  private val helper = TextViewScaler(this, context, attributeSet, defStyleAttr)

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Skipped in the layout editor preview, so the helper only runs when the view is on a real
    // window.
    if (!isInEditMode) helper.attach()
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    if (!isInEditMode) helper.detach()
  }

  fun setBaseTextSize(textSize: Float) {
    helper.setScale(textSize)
  }

  override fun setSelected(selected: Boolean) {
    super.setSelected(selected)
    if (selected) {
      setTypeface(typeface, Typeface.BOLD)
    } else {
      // Derives a normal-weight face from the current family, so the bold face set on selection is
      // dropped rather than kept.
      setTypeface(Typeface.create(typeface, Typeface.NORMAL))
    }
  }
}
