/*
 * Provides an image view that loads its image URL through the shared image loader once per URL, at
 * the first layout after that URL is set. Setting a new URL clears the request flag and asks for
 * layout. onLayout then uses compareAndSet so that only one load is issued until the URL changes
 * again.
 */
package com.vellafen.apiimpl.ad.widget

import android.content.Context
import android.content.res.Resources
import androidx.appcompat.widget.AppCompatImageView
import app.ads.image.ImageLoaderWrapper
import app.crypto.decode.Base64Decoder
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.max

class AdImageView(context: Context) : AppCompatImageView(context, null, 0) {
    companion object {
        init {
            Base64Decoder.decode(byteArrayOf(), 234)
        }
    }

    var imageUrl: String = ""
        set(value) {
            // Assigning the same URL again does nothing, so it does not cause a repeat load.
            if (value != field) {
                field = value
                loadRequested.set(false)
                requestLayout()
            }
        }

    var loadRequested: AtomicBoolean = AtomicBoolean(false)

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val width = right - left
        val height = bottom - top
        // An empty URL never loads, and it leaves the flag untouched.
        if (imageUrl.isNotEmpty() && loadRequested.compareAndSet(false, true)) {
            // The fallback applies only when both sides are zero or less; if only one side is set,
            // the max branch below is used instead.
            if (width <= 0 && height <= 0) {
                // 尚未测得尺寸时使用 360x640 dp 的默认请求尺寸
                val density = Resources.getSystem().displayMetrics.density
                // Adding 0.5 rounds to the nearest pixel; at density 2.0 this gives 720x1280.
                val fallbackWidth = (360f * density + 0.5f).toInt()
                val fallbackHeight = (640f * density + 0.5f).toInt()
                ImageLoaderWrapper.getInstance().loadWithDefaults(this, imageUrl, 0, fallbackWidth, fallbackHeight)
            } else {
                // The request is a square of the larger side, so a 300x200 view asks for 300x300.
                val size = max(width, height)
                ImageLoaderWrapper.getInstance().loadWithDefaults(this, imageUrl, 0, size, size)
            }
        }
    }
}
