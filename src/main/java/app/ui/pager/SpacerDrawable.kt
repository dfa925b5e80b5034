/*
 * A solid color drawable that reports an intrinsic height of two pixels.
 */
package app.ui.pager

import android.graphics.drawable.ColorDrawable

class SpacerDrawable(color: Int) : ColorDrawable(color) {
    override fun getIntrinsicHeight(): Int = 2
}
