package lib.common.util.ext

import android.content.Context
import sdk.base.handler.DensityUtil

/** [value] density-independent pixels in pixels for this context's screen. */
fun Context.dp(value: Int): Int = DensityUtil.dpToPx(this, value.toFloat())
