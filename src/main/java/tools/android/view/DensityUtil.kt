/*
 * Converts typographic points to whole pixels through the device's display metrics, adding 0.5
 * before truncating so results round to the nearest pixel.
 */
package tools.android.view

import android.content.Context
import android.util.TypedValue

object DensityUtil {
    /** Points (1/72 inch) to pixels. */
    @JvmStatic
    fun pt2px(context: Context, pt: Int): Int =
        (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, pt.toFloat(), context.resources.displayMetrics) + 0.5f).toInt()
}
