/*
 * Converts dp to pixels using the application's display metrics. For example, 10f at density 2
 * gives 20f.
 */
package app.lottie.flyanim

import android.util.TypedValue
import app.base.component.AppHolder

fun Float.dpToPx() = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    this,
    AppHolder.baseAppComponent.application.resources.displayMetrics
)
