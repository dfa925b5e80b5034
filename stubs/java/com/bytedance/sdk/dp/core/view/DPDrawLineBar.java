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
    public ValueAnimator loopAnimator;
    /** Fades the bar in. */
    public ObjectAnimator fadeInAnimator;
    /** Fades the bar out. */
    public ObjectAnimator fadeOutAnimator;
    /** What the fades act on. */
    public final View fadeTarget;
    public final ValueAnimator.AnimatorUpdateListener updateListener;

    public DPDrawLineBar(Context context) {
        this(context, null);
    }

    public DPDrawLineBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        barView = new View(context);
        barView.setBackgroundColor(Color.WHITE);
        addView(barView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        fadeTarget = this;
        updateListener = new LineBarAnimatorUpdater(this);
    }

    /** Starts the loop once the bar is faded in. */
    public void startLoopAfterFadeIn() {
        if (fadeInAnimator != null && loopAnimator != null) {
            fadeInAnimator.removeAllListeners();
            fadeInAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (getVisibility() == VISIBLE && !loopAnimator.isRunning()) {
                        loopAnimator.start();
                    }
                }
            });
        }
    }

    /** Stops the loop and fades the bar out. */
    public void hide() {
        if (loopAnimator != null) {
            loopAnimator.cancel();
        }
        if (fadeInAnimator != null) {
            fadeInAnimator.cancel();
        }
        if (getVisibility() != VISIBLE) {
            return;
        }
        if (fadeOutAnimator == null) {
            fadeOutAnimator = ObjectAnimator.ofFloat(fadeTarget, "alpha", 1.0F, 0.0F).setDuration(300L);
            fadeOutAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    setVisibility(GONE);
                }
            });
        }
        fadeOutAnimator.start();
    }
}
