/*
 * Builds a rounded white FrameLayout sized to the space left below a video area, adds it as the
 * WebView's only child, and requests a banner ad into it. run measures the real screen and may
 * subtract an extra system inset chosen by a resource flag and a reflected property. From these it
 * derives the box's width and offsets, then hands the container to AdLoader with an
 * AdResultCallback. It touches views and reads webView.height, so it belongs on the UI thread
 * after the WebView has been laid out.
 */
package app.h5.play.layout

import android.content.Context
import android.graphics.Color
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.widget.FrameLayout
import app.ad.listener.AdLoader
import app.ad.listener.Registry2
import app.ui.drawable.RoundRectDrawable
import app.crypto.decode.text.keyed.decodeBase64Keyed
import app.crypto.reflect.call.of
import lib.common.ui.util.dpToPx
import guard.strings.xorDecodeString
import app.tallara.TallaRaActivity

class WebViewLayoutTask(
    val adInfo: TallaRaActivity.TallaRaListener,
    val context: Context,
    val webView: WebView,
    val videoMaxHeightDp: Int,
    val videoMaxWidthDp: Int
) : Runnable {
    override fun run() {
        // 添加广告组件
        // 屏幕尺寸
        val frameLayout = FrameLayout(context)
        val screenSizeDp = DisplayMetrics()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Real metrics include system bars, so the extra inset is subtracted separately below.
        wm.defaultDisplay.getRealMetrics(screenSizeDp)

        val resources = context.applicationContext.resources
        val resId =
            resources.getIdentifier(
                decodeBase64Keyed(byteArrayOf(), 0x6),
                xorDecodeString(byteArrayOf(), 0xda),
                xorDecodeString(byteArrayOf(), 0xb2)
            )
        // getIdentifier returns 0 when nothing matches, which leaves the flag false.
        var hasExtraInset = false
        if (resId > 0) {
            hasExtraInset = resources.getBoolean(resId)
        }


        // Any reflection failure or non-String result is swallowed and keeps the resource-derived
        // flag.
        try {
            // a system property read via reflection can override the resource flag
            val c = Class.forName(xorDecodeString(byteArrayOf(), 0x27))
            val method = c.getMethod(decodeBase64Keyed(byteArrayOf(), 0xa8), String::class.java)
            val value = method.invoke(c, xorDecodeString(byteArrayOf(), 0x35))
            value as String
            if (decodeBase64Keyed(byteArrayOf(), 0xf4) == value) {
                hasExtraInset = false
            } else if (xorDecodeString(byteArrayOf(), 0xf1) == value) {
                hasExtraInset = true
            }
        } catch (e: Exception) {
        }

        // Stays 0 when the flag is off or the dimension is not found.
        var extraInsetPx = 0
        if (hasExtraInset) {
            var resId = resources.getIdentifier(
                xorDecodeString(byteArrayOf(), 0x6e),
                xorDecodeString(byteArrayOf(), 0xdb),
                decodeBase64Keyed(byteArrayOf(), 0xbf)
            )!!
            if (resId > 0)
                extraInsetPx = resources.getDimensionPixelSize(resId!!)
        }

        val screenWidth = screenSizeDp.widthPixels
        val screenHeight = screenSizeDp.heightPixels


        val dm = of(byteArrayOf(), 23, context.resources)
        val videoWidthPixel = dm.widthPixels
        val videoHeightPixel = dm.heightPixels

        val webH5HeightPx = webView.height
        // Height outside the WebView, e.g. screen 2000, WebView 1500, 24dp = 72px at density 3,
        // inset 0 gives 428.
        val outsideHeightPx = screenHeight - webH5HeightPx - dpToPx(webView.context, 24) - extraInsetPx
        val videoMarginTopPx = dpToPx(webView.context, 24)
        // Both ratios divide by the width and height read from dm; a zero divisor yields an
        // infinite or NaN float, not an exception.
        val heightRatio: Float =
            (videoMaxHeightDp - dpToPx(webView.context, 40)).toFloat() / videoHeightPixel
        val widthRatio: Float = (videoMaxWidthDp.toFloat()) / videoWidthPixel
        val videoHeightPxMax: Float =
            heightRatio * (screenHeight - outsideHeightPx - videoMarginTopPx - extraInsetPx)
        // Continuing the example with heightRatio 0.5: videoHeightPxMax = 0.5 * (2000 - 428 - 72)
        // = 750, and available height = 2000 - (428 + 750 + 72) = 750.
        val availableAdHeightPx =
            screenHeight - (outsideHeightPx + videoHeightPxMax + videoMarginTopPx) - extraInsetPx
        var maxAllowHeightPx = availableAdHeightPx
        val maxAllowWidthPx = screenWidth.toFloat() * widthRatio
        val fixedSpaceDp = 36
        val fixedSpacePx =
            dpToPx(webView.context, fixedSpaceDp)
        val margin = dpToPx(webView.context, 10)
        // With 10dp = 30px, this leaves 690; the width below becomes 690 * 4 / 2.3 - 108 - 60 =
        // 1032.
        maxAllowHeightPx -= margin * 2
        // 可用高度按 4:2.3 换算为宽度，再减去固定留白
        var realMaxAllowWidthPx =
            (maxAllowHeightPx * 4 / 2.3 - fixedSpacePx - margin * 2).toInt()
        val layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // A width wider than the screen falls back to the screen width scaled by widthRatio.
        if (realMaxAllowWidthPx > screenWidth) {
            realMaxAllowWidthPx = maxAllowWidthPx.toInt()
        }
        if (realMaxAllowWidthPx > 0) {
            layoutParams.width = realMaxAllowWidthPx
        }
        frameLayout.setLayoutParams(layoutParams)

        // Centers the box; screen 1080 and width 1032 give 24px, using integer division before
        // conversion.
        val leftSpace: Float = ((screenWidth - realMaxAllowWidthPx) / 2).toFloat()
        frameLayout.translationX = leftSpace * 1.0f
        // Places the box just below the video area plus one margin, 780px in the example.
        frameLayout.translationY = (videoHeightPxMax + margin).toFloat() * 1.0f

        val drawable = RoundRectDrawable(null, Color.WHITE)
        drawable.setRadius(8f)
        frameLayout.setBackgroundDrawable(drawable)

        // Clearing first keeps the new container as the only child when the task runs again.
        webView.removeAllViews()
        webView.addView(frameLayout)

        // Without an activity the container is still shown, but no ad is requested.
        if (null != adInfo.activity) {
            val pageUrl = adInfo.pageUrl
            adInfo.container = frameLayout
            val hand =
                Registry2.getInstance()
                    .findHandler(pageUrl)
            // The handler registered for the page URL supplies the ad id; a missing handler or
            // null type leaves it empty.
            var adId = ""
            if (null != hand) {
                adId = hand.type ?: ""
            }
            // The page URL also serves as the placement id passed to the callback.
            AdLoader.getInstance().loadBannerAd(
                pageUrl,
                frameLayout,
                adInfo.activity,
                AdResultCallback<Any>(
                    adId,
                    pageUrl,
                    adInfo,
                    frameLayout
                )
            )
        }

    }
}
