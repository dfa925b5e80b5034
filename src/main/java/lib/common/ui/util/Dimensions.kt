package lib.common.ui.util

import android.content.Context
import sdk.base.handler.DensityUtil

/** [dp] density-independent pixels in pixels for the screen of [context]. */
fun dpToPx(context: Context, dp: Int): Int = DensityUtil.dpToPx(context, dp.toFloat())
