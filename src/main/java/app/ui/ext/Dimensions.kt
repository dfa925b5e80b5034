package app.ui.ext

import android.content.Context
import sdk.base.handler.DensityUtil

/** Converts dp to pixels for this context's display. */
fun Context.dp2px(dp: Int): Int = DensityUtil.dp2px(this, dp.toFloat())
