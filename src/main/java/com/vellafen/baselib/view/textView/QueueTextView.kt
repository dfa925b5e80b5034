/*
 * A LinearLayout holding three TextViews, each configured from the QUEUE_TEXT_VIEW styleable with
 * its own text, color, size and style. Everything is read once in init, the views are built in
 * order and added first, second, third, so they appear in that order along the layout's
 * orientation. Missing attributes fall back to black, a size of 16 and normal style.
 */
package com.vellafen.baselib.view.textView

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import app.util.view.ext.applyTextColor
import com.app.base.Styleables
import com.qq.e.R

@SuppressLint("Recycle")
class QueueTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
  : LinearLayout(context, attrs, 0)
{

  /**
   * Created once in init and never replaced afterwards.
   */
  private var firstView: TextView
  private var secondView: TextView
  private var thirdView: TextView



  init {
    val typedArray = context.obtainStyledAttributes(attrs, Styleables.QUEUE_TEXT_VIEW)
    // Indices 4 to 7 hold the first view's text, color, size and style; the second view uses 8 to
    // 11 and the third 0 to 3.
    val firstColor = typedArray.getColor(5, resources.getColor(R.color.black))
    val firstText: String? = typedArray.getString(4)
    // getDimension returns the resolved size in pixels, or 16 when the attribute is absent.
    val firstSize: Float = typedArray.getDimension(6, 16f)
    // The style goes straight to setTypeface: 0 is normal, 1 bold, 2 italic, 3 bold italic.
    val firstStyle: Int = typedArray.getInt(7, 0)

    val secondColor = typedArray.getColor(9, resources.getColor(R.color.black))
    val secondText: String? = typedArray.getString(8)
    val secondSize: Float = typedArray.getDimension(10, 16f)
    val secondStyle: Int = typedArray.getInt(11, 0)

    val thirdColor = typedArray.getColor(1, resources.getColor(R.color.black))
    val thirdText: String? = typedArray.getString(0)
    val thirdSize: Float = typedArray.getDimension(2, 16f)
    val thirdStyle: Int = typedArray.getInt(3, 0)


    firstView = TextView(context)
    firstView.text = firstText
    firstView.applyTextColor(firstColor)
    firstView.setTextSize(firstSize)
    firstView.setTypeface(Typeface.DEFAULT, firstStyle)

    secondView = TextView(context)
    secondView.text = secondText
    secondView.applyTextColor(secondColor)
    secondView.setTextSize(secondSize)
    secondView.setTypeface(Typeface.DEFAULT, secondStyle)

    thirdView = TextView(context)
    thirdView.text = thirdText
    thirdView.applyTextColor(thirdColor)
    thirdView.setTextSize(thirdSize)
    thirdView.setTypeface(Typeface.DEFAULT, thirdStyle)


    // The order of these calls decides the order of the views on screen.
    addView(firstView)
    addView(secondView)
    addView(thirdView)
  }

}
