package app.base.util

import android.content.Context
import sdk.base.handler.DensityUtil

/** [dp] density-independent pixels in pixels for this context's screen. */
fun Context.dpToPx(dp: Int): Int = DensityUtil.dpToPx(this, dp.toFloat())
