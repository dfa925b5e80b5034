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
    public ObjectAnimator O000O0;
    /** The notes that float up from the disc. */
    public DPPeriscopeLayout o0000oO;

    public DPMusicLayout(Context context) {
        this(context, null);
    }

    public DPMusicLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        iconView = new ImageView(context);
        iconView.setBackgroundColor(Color.DKGRAY);
        addView(iconView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        o0000oO = new DPPeriscopeLayout(context);
        addView(o0000oO, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getIconView() {
        return iconView;
    }

    /** Starts turning. */
    public void OOO0() {
        if (O000O0 == null) {
            O000O0 = ObjectAnimator.ofFloat(iconView, "rotation", 0F, 360F).setDuration(4000L);
            O000O0.setRepeatCount(ValueAnimator.INFINITE);
            O000O0.setInterpolator(new LinearInterpolator());
        }
        if (O000O0.isPaused()) {
            O000O0.resume();
        } else if (!O000O0.isStarted()) {
            O000O0.start();
        }
        o0000oO.start();
    }

    /** Stops turning. */
    public void oo0O0o0O() {
        if (O000O0 != null) {
            O000O0.cancel();
        }
        iconView.setRotation(0F);
        o0000oO.stop();
    }
}
