/*
 * Static wrappers that read a color or a drawable by resource id through the context's Resources,
 * using the older getters that take no theme.
 */
package app.lib.base.core.db.res;

import android.content.Context;
import android.graphics.drawable.Drawable;

@SuppressWarnings("deprecation")
public class ResourceCompat {
    public static int getColorCompat(Context context, int resId) {
        return context.getResources().getColor(resId);
    }

    public static Drawable getDrawableCompat(Context context, int resId) {
        return context.getResources().getDrawable(resId);
    }
}
