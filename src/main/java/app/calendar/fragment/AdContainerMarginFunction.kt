/*
 * Size-change callback for an ad container that sets its top margin to 12 dp and keeps the other
 * three margins.
 */
package app.calendar.fragment

import android.view.ViewGroup
import app.ui.ext.dp2px
import com.vellafen.baselib.view.layout.AdContainerFrameLayout

object AdContainerMarginFunction : Function3<AdContainerFrameLayout, Int, Int, Unit> {
    override fun invoke(flAdContainer: AdContainerFrameLayout, width: Int, height: Int) {
        flAdContainer.run {
            layoutParams?.run {
                if (this is ViewGroup.MarginLayoutParams) {
                    // Width and height are ignored, nothing happens when layout params are null or
                    // lack margins, and requestLayout makes the new margin take effect.
                    this.setMargins(leftMargin, context.dp2px(12), rightMargin, bottomMargin)
                    flAdContainer.requestLayout()
                }
            }
        }

    }

}
