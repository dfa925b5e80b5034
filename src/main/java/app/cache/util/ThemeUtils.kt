/*
 * Resolves theme attributes to resource ids and gives the theme's primary color, or a fixed
 * fallback color.
 */
package app.cache.util

import android.content.Context
import android.graphics.Color
import android.util.TypedValue

import androidx.core.content.ContextCompat

import com.qq.e.R

object ThemeUtils {
    @JvmStatic
    fun resolveAttrResourceId(context: Context, attr: Int): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(attr, value, true)
        // resourceId stays 0 when the attribute is missing or holds no resource reference, and
        // getPrimaryColor treats 0 as missing.
        return value.resourceId
    }

    @JvmStatic
    fun getPrimaryColor(context: Context): Int {
        val id: Int =
            resolveAttrResourceId(context, R.attr.colorPrimary)
        return if (id != 0) {
            ContextCompat.getColor(context, id)
        } else {
            Color.parseColor("#16B334")
        }
    }
}
