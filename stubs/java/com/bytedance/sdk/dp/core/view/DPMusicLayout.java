// Stand-in for the content SDK's spinning music disc: an icon that turns while the video plays.
package com.bytedance.sdk.dp.core.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class DPMusicLayout extends FrameLayout {
    public final ImageView iconView;
    public ObjectAnimator rotateAnimator;
    /** The notes that float up from the disc. */
    public DPPeriscopeLayout periscopeLayout;

    public DPMusicLayout(Context context) {
        this(context, null);
    }

    public DPMusicLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        iconView = new ImageView(context);
        iconView.setBackgroundColor(Color.DKGRAY);
        addView(iconView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        periscopeLayout = new DPPeriscopeLayout(context);
        addView(periscopeLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getIconView() {
        return iconView;
    }

    /** Starts turning. */
    public void startRotate() {
        if (rotateAnimator == null) {
            rotateAnimator = ObjectAnimator.ofFloat(iconView, "rotation", 0F, 360F).setDuration(4000L);
            rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
            rotateAnimator.setInterpolator(new LinearInterpolator());
        }
        if (rotateAnimator.isPaused()) {
            rotateAnimator.resume();
        } else if (!rotateAnimator.isStarted()) {
            rotateAnimator.start();
        }
        periscopeLayout.start();
    }

    /** Stops turning. */
    public void stopRotate() {
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        iconView.setRotation(0F);
        periscopeLayout.stop();
    }
}
