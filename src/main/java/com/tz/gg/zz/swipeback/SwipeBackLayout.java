/*
 * Intercepts a touch sequence only after the finger has moved right of its down point by more than
 * the touch slop, then handles the rest itself. Each move shifts the first child right by that
 * distance. On up or cancel the content either stays where it is, if the swipe reached the
 * sensitivity share, or springs back. In both cases every listener hears the result.
 */
package com.tz.gg.zz.swipeback;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.List;

/**
 * Wraps an activity's content; a horizontal drag moves the content along, and on release the
 * listeners hear how far it went (1 once past the sensitivity share of the width), otherwise it
 * springs back.
 */
public class SwipeBackLayout extends FrameLayout {

    /** Hears how far the content was swiped: a share of the width, and that share reached. */
    public interface OnSwipeListener {
        void onSwipe(float slideOffset, float slideOffsetPixels);
    }

    /**
     * May be null, in which case releases are reported to no one.
     */
    public List<OnSwipeListener> swipeListeners;
    /**
     * A share of the width; the default of 0.5 means half the width must be crossed.
     */
    private float sensitivity = 0.5f;
    private boolean gestureEnabled = true;
    private final int touchSlop;
    private float downX;
    private boolean dragging;

    public SwipeBackLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeSensitivity(float sensitivity) {
        this.sensitivity = sensitivity;
    }

    public void setSwipeGestureEnable(boolean enable) {
        this.gestureEnabled = enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!gestureEnabled) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getX() - downX > touchSlop) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!gestureEnabled) return false;
        // The first child is treated as the content that moves.
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        // Clamped at zero, so moving left of the start point leaves the content at rest instead of
        // shifting it left.
        float dx = Math.max(0f, ev.getX() - downX);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (content != null) content.setTranslationX(dx);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // A width of at least 1 avoids dividing by zero before layout.
                float width = Math.max(1, getWidth());
                // For example, with width 1000 and sensitivity 0.5: dx 600 gives 0.6, which
                // reaches 0.5, so the offset becomes 1 and the content stays shifted by 600. dx
                // 300 gives 0.3, so the content returns to 0.
                float offset = dx / width >= sensitivity ? 1f : dx / width;
                if (content != null && offset < 1f) content.setTranslationX(0f);
                if (swipeListeners != null) {
                    for (OnSwipeListener listener : swipeListeners) {
                        // The second argument is 1 or 0, not pixels; in the example above,
                        // listeners get (1, 1) or (0.3, 0).
                        listener.onSwipe(offset, offset >= 1f ? 1f : 0f);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
