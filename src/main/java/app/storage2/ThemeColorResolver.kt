package app.storage2

import android.content.Context
import android.util.TypedValue
import com.qq.e.R

object ThemeColorResolver {

    // Returns the resource id of the theme's primary color, or the app's fallback color resource.
    @JvmStatic
    fun resolvePrimaryColor(context: Context): Int {
        val typedValue = TypedValue()
        val theme = context.theme

        theme.resolveAttribute(R.attr.colorPrimary, typedValue, true)

        return if (typedValue.resourceId != 0) {
            typedValue.resourceId
        } else {
            net.ksandroidtyb.fgfctsspeed.cmx.R.color.c4z
        }
    }
}
