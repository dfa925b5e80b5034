/*
 * Screen and view helpers built around static display metrics read from a Context's
 * DisplayMetrics. initScreenSize fills the cache when any field is still unset and, on every call,
 * swaps width and height to match the current orientation, so in portrait screenWidth is never
 * larger than screenHeight. dpToPx and pxToDp use the system display metrics rather than the
 * cached density. The rest covers status bar height, colors written as #RRGGBBAA, checked
 * visibility changes and a larger touch area for a view.
 */
package app.common;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import java.lang.reflect.Field;

public final class ScreenUtils2 {
    /**
     * -1 marks a value that has not been measured yet.
     */
    public static float density = -1.0F;
    public static int densityDpi = -1;
    public static float scaledDensity = -1.0F;
    public static int screenWidth = -1;
    public static int screenHeight = -1;
    public static int statusBarHeight = -1;

    static {
        // Runs on first use of the class; with no app context the fields stay -1 and later calls
        // try again.
        initScreenSize(AppContextHolder.context);
    }

    public static int dpToPx(float dp) {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        // Adding 0.5 rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5, truncated
        // to 28.
        return (int) (dp * dm.density + 0.5f);
    }

    /** The screen width in px, measured first when not yet known. */
    public static int getScreenWidth(Context context) {
        initScreenSize(context);
        return screenWidth;
    }

    public static void initScreenSize(Context context) {
        if (context == null) {
            context = AppContextHolder.context;
        }

        if (context == null) {
            return;
        }

        // A single unset field causes all five values to be read again.
        boolean needCalculate = density < 0 ||
                densityDpi < 0 ||
                scaledDensity < 0 ||
                screenWidth < 0 ||
                screenHeight < 0;

        if (needCalculate) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            density = dm.density;
            densityDpi = dm.densityDpi;
            scaledDensity = dm.scaledDensity;
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
        }

        // The swap runs on every call, so the cache follows rotation: a cached 1080x2340 becomes
        // width 2340 and height 1080 once the configuration is landscape.
        if (context.getResources() != null && context.getResources().getConfiguration() != null) {
            int cw = context.getResources().getConfiguration().orientation;
            if (cw == Configuration.ORIENTATION_PORTRAIT) {
                if (screenWidth > screenHeight) {
                    int temp = screenWidth;
                    screenWidth = screenHeight;
                    screenHeight = temp;
                }
            } else {
                if (screenWidth < screenHeight) {
                    int temp = screenWidth;
                    screenWidth = screenHeight;
                    screenHeight = temp;
                }
            }
        }
    }

    public static void setViewVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            // Integers other than the three visibility constants are ignored, and so is a view
            // that already has the requested visibility.
            boolean safeFlag = (visibility == View.VISIBLE)
                    || (visibility == View.GONE)
                    || (visibility == View.INVISIBLE);
            if (safeFlag) {
                view.setVisibility(visibility);
            }
        }
    }

    /**
     * Gives the short side in either orientation, because in landscape the swapped height is the
     * short side; the context must not be null here, since its resources are read directly.
     */
    public static int getWidthForOrientation(Context context) {
        initScreenSize(context);
        int cw = context.getResources().getConfiguration().orientation;
        return cw == Configuration.ORIENTATION_PORTRAIT ? screenWidth : screenHeight;
    }

    public static int getStatusBarHeight(Context context) {
        // Only a positive height is cached, so a lookup that found nothing is tried again on the
        // next call.
        if (statusBarHeight > 0) {
            return statusBarHeight;
        }

        if (context == null) {
            return 0;
        }

        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }

        if (result <= 0) {
            try {
                // When the public resource lookup finds nothing, the internal R class is read
                // through reflection; any failure leaves the result at 0.
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = Integer.parseInt(field.get(o).toString());
                result = context.getResources().getDimensionPixelSize(x);
            } catch (Throwable ignored) {
            }
        }

        statusBarHeight = result;
        return result;
    }

    public static int parseColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return Color.WHITE;
        }

        int result = Color.parseColor(color);
        // Color.parseColor reads a nine-character string as #AARRGGBB, so the bits are rotated to
        // treat it as #RRGGBBAA: "#FF000080" parses to 0xFF000080, and (x << 24) | (x >>> 8) gives
        // 0x80FF0000, red at half alpha.
        if (color.length() == 9) {
            result = (result << 24) | (result >>> 8);
        }
        return result;
    }

    public static int pxToDp(float px) {
        DisplayMetrics mMetrics = Resources.getSystem().getDisplayMetrics();
        float density = mMetrics.density;
        // Guards the division when the system reports a density of zero.
        if (density == 0) {
            density = 1;
        }
        return (int) (px / density + 0.5f);
    }

    /**
     * The hit rect is in the parent's coordinates, which is what a delegate set on the parent
     * expects; the view must already have a View parent, and any delegate the parent had is
     * replaced.
     */
    public static void expandTouchArea(final View bigView, final int extraTouchArea) {
        Rect bounds = new Rect();

        bigView.getHitRect(bounds);

        bounds.top -= extraTouchArea;
        bounds.bottom += extraTouchArea;
        bounds.left -= extraTouchArea;
        bounds.right += extraTouchArea;

        ExpandedTouchDelegate touchDelegate = new ExpandedTouchDelegate(bounds, bigView);

        ((View) bigView.getParent()).setTouchDelegate(touchDelegate);
    }

}
