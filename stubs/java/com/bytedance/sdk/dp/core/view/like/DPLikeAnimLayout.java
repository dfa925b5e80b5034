// Stand-in for the content SDK's like animation layer: a double tap pops a heart at the touch point; finished hearts are kept for reuse.
package com.bytedance.sdk.dp.core.view.like;

import dp.like.anim.LikeEventHandler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import dp.like.anim.LikeAnimEndListener;

public class DPLikeAnimLayout extends FrameLayout {
    /** Hearts whose animation ended, kept for reuse. */
    public final List<ImageView> freeHearts = new ArrayList<>();
    private final GestureDetector detector;
    private final int heartSize;
    /** Turns single taps into the page's play toggle. */
    public LikeEventHandler eventHandler;
    public boolean canShowLikeAnim = true;

    /** Told of the taps on the layer. */
    public interface oO0OOOo0 {
    }

    public DPLikeAnimLayout(Context context) {
        this(context, null);
    }

    public DPLikeAnimLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        heartSize = (int) (80 * context.getResources().getDisplayMetrics().density);
        eventHandler = new LikeEventHandler(context, this);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (eventHandler != null) {
                    eventHandler.handler.sendEmptyMessage(LikeEventHandler.WHAT_PLAY);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (canShowLikeAnim) {
                    showHeart(e.getX(), e.getY());
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    /** Pops a heart centred on the point. */
    public ImageView showHeart(float x, float y) {
        ImageView heart = freeHearts.isEmpty() ? new ImageView(getContext()) : freeHearts.remove(0);
        heart.setImageResource(android.R.drawable.btn_star_big_on);
        LayoutParams lp = new LayoutParams(heartSize, heartSize);
        lp.leftMargin = (int) x - heartSize / 2;
        lp.topMargin = (int) y - heartSize / 2;
        addView(heart, lp);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(0.5f, 1.2f, 0.5f, 1.2f, heartSize / 2f, heartSize / 2f));
        set.addAnimation(new AlphaAnimation(1f, 0f));
        set.setDuration(600);
        set.setAnimationListener(new LikeAnimEndListener(this, heart));
        heart.startAnimation(set);
        return heart;
    }

    public void setCanShowLikeAnim(boolean show) {
        canShowLikeAnim = show;
    }

    public void setListener(oO0OOOo0 listener) {
        eventHandler.listener = listener;
    }
}
