package app.common.util

import android.content.Context
import android.util.TypedValue

/** Unit conversions of the calendar's month view. */
object ImageLoader {
    object CoroutineIntrinsics {
        /** [sp] scaled-pixel text size in pixels. */
        fun spToPx(context: Context, sp: Int): Int =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), context.resources.displayMetrics).toInt()

        /** [dp] density-independent pixels in pixels. */
        fun dpToPx(context: Context, dp: Float): Int =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
    }
}
