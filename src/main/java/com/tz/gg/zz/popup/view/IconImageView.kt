/*
 * An image view that settles its visibility once, at construction: it looks up a header value
 * through SessionManager, compares it with a decoded constant, and then either shows the host
 * app's own launcher icon or hides itself. The icon is fetched again from the PackageManager on
 * each read of appIcon.
 */
package com.tz.gg.zz.popup.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import app.config.online.SessionManager
import app.crypto.decode.Base64Decoder
import com.google.android.material.imageview.ShapeableImageView

class IconImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ShapeableImageView(
    context, attrs, defStyleAttr
) {
    init {
        // The icon is shown only when the value is empty or equals the expected one.
        val str: String = SessionManager.findHeader(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 155))
        if (str.isEmpty() || str == Base64Decoder.decodeBase64Keyed(byteArrayOf(), 22)) {
            setVisibility(VISIBLE)
            // If the icon can't be loaded, the view stays visible and keeps whatever image the
            // layout gave it.
            val appIcon = appIcon
            if (appIcon != null) {
                setImageDrawable(appIcon)
            }
        } else {
            // GONE also frees the view's layout space, not just its pixels.
            setVisibility(GONE)
        }
    }


    @get:SuppressLint("UseCompatLoadingForDrawables")
    private val appIcon: Drawable?
        get() {
            try {
                val pm: PackageManager = getContext().getPackageManager()
                val appInfo: ApplicationInfo = pm.getApplicationInfo(getContext().getPackageName(), 0)
                return appInfo.loadIcon(pm)
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }
}
