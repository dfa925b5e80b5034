// Stand-in for the content SDK's draw-feed swipe guide: a frame with the hand image that the guide's animators slide up.
package com.bytedance.sdk.dp.core.view;

import android.animation.ObjectAnimator;
import android.view.ViewGroup;

import app.draw.guide.GuideAnimatorListener;
import app.draw.guide.GuideHintAnimatorListener;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class DPDrawGuideView extends FrameLayout {
    public final ImageView handView;
    /** How far the hand slides, in pixels (upwards). */
    public float slideDistance;
    /** Told of the guide's end. */
    public OOO0 callback;

    public interface OOO0 {
    }

    public DPDrawGuideView(Context context) {
        this(context, null);
    }

    public DPDrawGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        handView = new ImageView(context);
        handView.setBackgroundColor(Color.WHITE);
        int size = (int) (48 * density);
        addView(handView, new LayoutParams(size, size, Gravity.CENTER));
        slideDistance = -120 * density;
    }

    public void setListener(OOO0 listener) {
        callback = listener;
    }

    /** Shows the guide over root (or hides it): the hand slides up once, then the guide goes away. */
    public void showGuide(boolean show, ViewGroup root) {
        if (show && root != null && getParent() == null) {
            root.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        setGuideVisible(show, root);
        if (show) {
            ObjectAnimator intro = ObjectAnimator.ofFloat(this, "alpha", 0F, 1F).setDuration(300L);
            intro.addListener(new GuideHintAnimatorListener(this));
            intro.start();
            ObjectAnimator hold = ObjectAnimator.ofFloat(this, "alpha", 1F, 1F).setDuration(1200L);
            hold.setStartDelay(300L);
            hold.addListener(new GuideAnimatorListener(this));
            hold.start();
        }
    }

    public void setGuideVisible(boolean visible, ViewGroup root) {
        setVisibility(visible ? VISIBLE : GONE);
    }
}
