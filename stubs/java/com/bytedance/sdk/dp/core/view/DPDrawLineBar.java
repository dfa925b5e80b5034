// Stand-in for the content SDK's draw-feed loading line: a frame holding the thin bar that the feed's animator fades and stretches.
package com.bytedance.sdk.dp.core.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

import app.draw.guide.LineBarAnimatorUpdater;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class DPDrawLineBar extends FrameLayout {
    public final View barView;
    /** The loop that stretches the bar (0..200, see LineBarAnimatorUpdater). */
    public ValueAnimator O000O0;
    /** Fades the bar in. */
    public ObjectAnimator oO0Oo0Oo;
    /** Fades the bar out. */
    public ObjectAnimator oooO0o0O;
    /** What the fades act on. */
    public final View oO0OOOo;
    public final ValueAnimator.AnimatorUpdateListener o00O0O0o;

    public DPDrawLineBar(Context context) {
        this(context, null);
    }

    public DPDrawLineBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        barView = new View(context);
        barView.setBackgroundColor(Color.WHITE);
        addView(barView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        oO0OOOo = this;
        o00O0O0o = new LineBarAnimatorUpdater(this);
    }

    /** Starts the loop once the bar is faded in. */
    public void oo0O0o0O() {
        if (oO0Oo0Oo != null && O000O0 != null) {
            oO0Oo0Oo.removeAllListeners();
            oO0Oo0Oo.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (getVisibility() == VISIBLE && !O000O0.isRunning()) {
                        O000O0.start();
                    }
                }
            });
        }
    }

    /** Stops the loop and fades the bar out. */
    public void oO0OOOo0() {
        if (O000O0 != null) {
            O000O0.cancel();
        }
        if (oO0Oo0Oo != null) {
            oO0Oo0Oo.cancel();
        }
        if (getVisibility() != VISIBLE) {
            return;
        }
        if (oooO0o0O == null) {
            oooO0o0O = ObjectAnimator.ofFloat(oO0OOOo, "alpha", 1.0F, 0.0F).setDuration(300L);
            oooO0o0O.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    setVisibility(GONE);
                }
            });
        }
        oooO0o0O.start();
    }
}
