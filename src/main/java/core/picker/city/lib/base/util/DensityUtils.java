/*
 * Converts dp to whole pixels, rounding to nearest: 3 dp at density 1.5 gives 5.
 */
package core.picker.city.lib.base.util;

import android.content.Context;

public class DensityUtils {
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
