/*
 * Finds a view's rectangle in window coordinates, wrapped into the real screen size and then
 * shifted by caller offsets.
 */
package ui.util

import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder

object ViewLocationUtils {

    /**
     * @param view  控件
     * @param dx    X 轴偏移量
     * @param dy    Y 轴偏移量
     * @return      控件在 {@link android.view.Window} 中按屏幕尺寸取模并偏移后的坐标
     */
    @JvmStatic
    fun getWindowRect(view: View, dx: Int, dy: Int): Rect {

        val location = IntArray(2)
        view.getLocationInWindow(location)

        // Width and height come from two separate service lookups, each cast to WindowManager.
        val wm = view.context.getSystemService(
            CrashUtils.xorDecodeString(byteArrayOf(), 139)
        ) as WindowManager
        val metrics = DisplayMetrics()
        wm.defaultDisplay.getRealMetrics(metrics)
        val screenWidth = metrics.widthPixels

        val wmh = view.context.getSystemService(
            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 224)
        ) as WindowManager
        val metricsh = DisplayMetrics()
        wmh.defaultDisplay.getRealMetrics(metricsh)
        val screenHeight = metricsh.heightPixels

        // The modulo wraps a position back onto the screen; with a width of 1080, x = 1200 becomes
        // 120.
        var dw: Int = location[0] % screenWidth //适配屏幕宽度
        var dh: Int = location[1] % screenHeight //适配屏幕高度
        // Kotlin's % keeps the dividend's sign, so x = -100 gives -100 and becomes 980 here.
        if (dw < 0) dw = dw + screenWidth
        if (dh < 0) dh += screenHeight

        val rect = Rect()
        // Size comes from the measured dimensions, so an unmeasured view yields an empty
        // rectangle.
        rect.set(dw, dh, dw + view.measuredWidth, dh + view.measuredHeight)
        // The offsets are subtracted, so dx = 10 moves left from 120 to 110.
        rect.offset(-dx, -dy)
        return rect
    }
}
