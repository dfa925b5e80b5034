// Stand-in for AndroidAutoSize (not on Maven Central): scales the display density so the design width fills the screen.
package me.jessyan.autosize;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import me.jessyan.autosize.utils.ScreenUtils;

public final class AutoSize {
    private AutoSize() {
    }

    /** Sets the activity's and the application's density from the screen width and the design width. */
    public static void autoConvertDensityOfGlobal(Activity activity) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        int screenWidth = config.getScreenWidth() > 0 ? config.getScreenWidth() : ScreenUtils.getScreenSize(activity)[0];
        float density = screenWidth * 1.0f / config.getDesignWidthInDp();
        apply(activity.getResources().getDisplayMetrics(), density, config.isExcludeFontScale());
        apply(activity.getApplication().getResources().getDisplayMetrics(), density, config.isExcludeFontScale());
    }

    private static void apply(DisplayMetrics metrics, float density, boolean excludeFontScale) {
        float fontScale = excludeFontScale ? 1f : Resources.getSystem().getDisplayMetrics().scaledDensity
                / Resources.getSystem().getDisplayMetrics().density;
        metrics.density = density;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        metrics.scaledDensity = density * fontScale;
    }
}
