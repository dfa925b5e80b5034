// Stand-in for the content SDK's swipe-back frame: a drag from the left edge slides the content away and, past a third of the width, tells the listeners to finish.
package com.bytedance.sdk.dp.core.view.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DPSwipeBackLayout extends FrameLayout {
    public static final int EDGE_LEFT = 1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAGGING = 1;

    /** Told of a swipe; its callers know the events under three sets of names, and each is told under all. */
    public interface SwipeListener {
        default void onStateChanged(int state) {
        }

        default void onScroll(int edge, float fraction) {
        }

        default void onFinish() {
        }

        default void onSwipeSlide(int edge, float fraction) {
        }

        default void convertToTranslucent(int edge) {
        }

        default void finishActivity() {
        }

        default void onSwipeEnd() {
        }

        default void onStateChange(int state) {
        }

        default void onSwipe(int edge, float fraction) {
        }

        default void onSwipeStart() {
        }

        default void onOverThreshold() {
        }

        default void onSwipeFinish() {
        }
    }

    private final List<SwipeListener> listeners = new ArrayList<>();
    private final int edgeSize;
    private final int touchSlop;
    private View content;
    private boolean gestureEnabled = true;
    private boolean shadowEnabled = true;
    private boolean dragging;
    private float downX;

    public DPSwipeBackLayout(Context context) {
        this(context, null);
    }

    public DPSwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        edgeSize = (int) (24 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public void setContentView(View view) {
        content = view;
        if (view.getParent() == null) {
            addView(view);
        }
    }

    public void setEnableGesture(boolean enable) {
        gestureEnabled = enable;
    }

    public void setEnableShadow(boolean enable) {
        shadowEnabled = enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!gestureEnabled || content == null) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && downX <= edgeSize && ev.getX() - downX > touchSlop) {
            dragging = true;
            for (SwipeListener l : listeners) {
                l.onStateChanged(STATE_DRAGGING);
                l.onStateChange(STATE_DRAGGING);
                l.convertToTranslucent(EDGE_LEFT);
                l.onSwipeStart();
            }
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return ev.getActionMasked() == MotionEvent.ACTION_DOWN && gestureEnabled && downX <= edgeSize;
        }
        float dx = Math.max(0, ev.getX() - downX);
        float fraction = getWidth() == 0 ? 0 : Math.min(1f, dx / getWidth());
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationX(dx);
                for (SwipeListener l : listeners) {
                    l.onScroll(EDGE_LEFT, fraction);
                    l.onSwipeSlide(EDGE_LEFT, fraction);
                    l.onSwipe(EDGE_LEFT, fraction);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                boolean finish = fraction > 1f / 3;
                content.setTranslationX(finish ? getWidth() : 0);
                for (SwipeListener l : listeners) {
                    l.onStateChanged(STATE_IDLE);
                    l.onStateChange(STATE_IDLE);
                    l.onSwipeEnd();
                    if (finish) {
                        l.onOverThreshold();
                        l.onFinish();
                        l.finishActivity();
                        l.onSwipeFinish();
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
