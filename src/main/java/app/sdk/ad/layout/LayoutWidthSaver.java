/*
 * One-shot layout listener that turns a view's measured width into an ad width, keeps it in
 * AdWidthConfig.width, and persists it under the yuans/yuansWidth pair that
 * AdWidthConfig.loadWidth reads.
 */
package app.sdk.ad.layout;

import android.view.View;
import android.view.ViewTreeObserver;

import ad.manager.nativead.NativeAdManager;
import sdk.base.handler.DensityUtil;

/**
 * Measures the view once after its first layout and stores the computed width.
 */
public final class LayoutWidthSaver implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;

    public LayoutWidthSaver(View view) {
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        // The listener is removed first so later layout passes do not overwrite the saved width.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int width = view.getWidth();
        width = DensityUtil.computeWidth(NativeAdManager.getManager().currentActivity(), width);
        AdWidthConfig.width = width;
        DensityUtil.prefs.edit().putInt(DensityUtil.key("yuans", "yuansWidth"), width).commit();
    }
}
