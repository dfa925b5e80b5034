/*
 * After the first layout pass of a GDT NativeAdContainer, pins each ImageView child to the
 * bottom-left corner with a bottom margin proportional to the container height.
 */
package ad.gdt.agent;

import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

public class NativeContainerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final NativeAdContainer container;

    public NativeContainerLayoutListener(NativeAdContainer container) {
        this.container = container;
    }

    @Override
    public void onGlobalLayout() {
        // Unregistering first makes the adjustment run only once, so the layout change it causes
        // does not trigger it again.
        container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof ImageView) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
                // The margin is 5/64 of the height in integer math; for example, 640 px gives 50
                // px and 100 px gives 7 px.
                layoutParams.setMargins(0, 0, 0, container.getHeight() * 5 / 64);
                child.setLayoutParams(layoutParams);
            }
        }
    }
}
