package com.ui.kit.window.style.util

import android.app.Activity
import androidx.core.view.WindowCompat

/** Window style of a page: status bar icons dark on a light page ([lightStatusBar]) or light on a dark one. */
object WindowStyleUtil {
    fun setup(activity: Activity, lightStatusBar: Boolean) {
        val window = activity.window
        WindowCompat.getInsetsController(window, window.decorView)?.isAppearanceLightStatusBars = lightStatusBar
    }
}
