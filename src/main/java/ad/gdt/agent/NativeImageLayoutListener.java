/*
 * Runs once after the ad container's first layout and places each ImageView child at the bottom of
 * the container. The bottom margin scales with a width taken from the ad param or the screen.
 */
package ad.gdt.agent;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import ad.manager.nativead.NativeAdManager;

import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.vimedia.ad.common.ADParam;

public class NativeImageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final NativeAdContainer container;
    public final ADParam adParam;

    public NativeImageLayoutListener(NativeAdContainer _container, ADParam _adParam) {
        container = _container;
        adParam = _adParam;
    }

    @Override
    public void onGlobalLayout() {
        // The listener removes itself first, so later layouts don't reset the params again.
        container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof ImageView) {
                DisplayMetrics dm = NativeAdManager.getManager().application.getResources().getDisplayMetrics();
                // A positive "width" in the param is used; otherwise the shorter screen side is
                // used, so portrait and landscape give the same value.
                int width = adParam.getIntValue("width") > 0 ? adParam.getIntValue("width") : Math.min(dm.widthPixels, dm.heightPixels);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = 3 | Gravity.BOTTOM;
                // 设置左下角对齐
                layoutParams.setMargins(0, 0, 0, width * 3 / 16);
                child.setLayoutParams(layoutParams);
            }
        }
    }
}
