/*
 * Computes a bottom value in dp from the screen height and a caller offset.
 */
package app.draw.comment;

import app.common.AppContextHolder;
import app.common.ScreenUtils2;

/**
 * The draw feed's sizes.
 */
public class DrawConfigHolder {

    public static int computeBottomMargin(int offset) {
        ScreenUtils2.initScreenSize(AppContextHolder.appContext);
        int hDp = ScreenUtils2.pxToDp(ScreenUtils2.screenHeight);

        int v = 0;
        if (offset >= 0)
            v = offset;

        ScreenUtils2.initScreenSize(AppContextHolder.appContext);
        int hHp = ScreenUtils2.pxToDp(ScreenUtils2.screenHeight / 2.0f);

        // Negative offsets count as 0 and the offset is capped at half the screen; if the height
        // is 640 dp, offset 100 gives 540 and offset 500 gives 320.
        return hDp - Math.min(v, hHp);
    }
}
