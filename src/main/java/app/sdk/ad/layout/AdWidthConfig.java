package app.sdk.ad.layout;

import sdk.base.handler.DensityUtil;

public class AdWidthConfig {
    public static int width = 320;

    /**
     * Returns the stored width, or the current value when none has been saved.
     */
    public static int loadWidth() {
        // Zero means nothing was saved, so the in-memory width (320 by default) is kept.
        int w = DensityUtil.getPrefInt("yuans", "yuansWidth", 0);
        if (w != 0) {
            width = w;
        }
        return width;
    }
}
