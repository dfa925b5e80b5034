/*
 * On the first layout of a native ad container, hides its logo view. It then moves each direct
 * ImageView child into the media view container, pinned to that container's bottom right corner.
 */
package ad.gdt.agent;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.qq.e.R;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

public class LogoHider implements ViewTreeObserver.OnGlobalLayoutListener {
    public final NativeAdContainer container;

    public LogoHider(NativeAdContainer container) {
        this.container = container;
    }

    @Override
    public void onGlobalLayout() {
        View logo = container.findViewById(R.id.img_logo);
        ViewGroup video = (ViewGroup) container.findViewById(R.id.fl_mediaViewContainer);
        if (logo != null) {
            logo.setVisibility(View.INVISIBLE);
        }
        // The listener removes itself, so the moving below runs once per registration.
        container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        for (int i = 0; i < container.getChildCount(); i++) {
            View view = container.getChildAt(i);
            if (view instanceof ImageView) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                view.setLayoutParams(params);
                video.addView(view, params);
                // Removing the child shifts later children down one index, so i steps back to
                // visit the child now at i.
                i--;
            }
        }
    }
}
