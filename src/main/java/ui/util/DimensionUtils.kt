/*
 * Converts a dimension to whole pixels using the display's scaledDensity.
 */
package ui.util

import android.content.Context
import app.util.message.MessageBuilder

object DimensionUtils {

    /**
     * 按 scaledDensity 将数值换算为 px
     */
    @JvmStatic
    fun dpToPx(context: Context, dpValue: Float): Int {
        val displayMetrics =
            MessageBuilder.displayMetricsOf(byteArrayOf(), 127, context.applicationContext.resources)
        // Adding 0.5 before truncation rounds positive values, so 10 at 2.75 gives 27.5 + 0.5 =
        // 28.
        return (dpValue * displayMetrics.scaledDensity + 0.5f).toInt()
    }
}
