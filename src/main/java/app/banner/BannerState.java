/*
 * Holds banner params, a title and an expanded flag that starts false.
 */
package app.banner;

import com.bytedance.sdk.dp.DPWidgetBannerParams;

public class BannerState {
    public DPWidgetBannerParams params;
    public String title;
    public boolean expanded = false;
}
