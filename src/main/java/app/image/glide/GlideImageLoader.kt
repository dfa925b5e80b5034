/*
 * Implements ImageLoadCallback by building a request from DailyForecast.cacheLazy for the view's
 * context, applying size, placeholder and error options, then loading into the ImageView. The two
 * public methods differ only in calling finish or finishFallback.
 */
package app.image.glide

import android.graphics.drawable.Drawable
import app.ads.image.ImageLoadCallback
import app.media.loader.DailyForecast
import app.media.loader.SessionLogger
import net.ksandroidtyb.fgfctsspeed.cmx.R

class GlideImageLoader : ImageLoadCallback {
    override fun load(
        imageView: android.widget.ImageView,
        source: Any,
        targetWidth: Int,
        targetHeight: Int,
        placeholderResId: Int,
        errorResId: Int
    ): Boolean {
        loadInto(imageView, source) { request, _ ->
            applyOptions(request, targetWidth, targetHeight, placeholderResId, errorResId)
            request.finish()
        }
        // Returns true on every call, including when the load itself later fails.
        return true
    }

    override fun loadFallback(
        imageView: android.widget.ImageView,
        source: Any,
        targetWidth: Int,
        targetHeight: Int,
        placeholderResId: Int,
        errorResId: Int
    ): Boolean {
        loadInto(imageView, source) { request, _ ->
            applyOptions(request, targetWidth, targetHeight, placeholderResId, errorResId)
            request.finishFallback()
        }
        return true
    }

    private fun loadInto(
        imageView: android.widget.ImageView,
        source: Any,
        block: (SessionLogger<Drawable>, SessionLogger<Drawable>) -> Unit
    ) {
        val request = DailyForecast.cacheLazy(imageView.context).load(source)
        // The same request fills both callback parameters, and both callers ignore the second.
        block(request, request)
        // prepare and into run after the block, so options and the finish step are already on the
        // request.
        request.prepare()
        request.into(imageView)
    }

    private fun applyOptions(
        request: SessionLogger<Drawable>,
        targetWidth: Int,
        targetHeight: Int,
        placeholderResId: Int,
        errorResId: Int
    ) {
        // The size override needs both dimensions positive; for example, 200 by 0 skips it.
        if (targetWidth > 0 && targetHeight > 0) {
            request.overrideSize(targetWidth, targetHeight)
        }
        // Zero means no resource was given, so R.mipmap.vmv is used; the error image below follows
        // the same rule.
        if (placeholderResId != 0) {
            request.placeholder(placeholderResId)
        } else {
            request.placeholder(R.mipmap.vmv)
        }
        if (errorResId != 0) {
            request.error(errorResId)
        } else {
            request.error(R.mipmap.vmv)
        }
    }
}
