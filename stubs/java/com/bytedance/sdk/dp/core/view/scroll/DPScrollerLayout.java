// Stand-in for the content SDK's consecutive scroller: children stacked vertically and scrolled as one, leaving a drag to the nested scroller under the finger (the project's ScrollHelper decides).
package com.bytedance.sdk.dp.core.view.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import dp.scroll.helper.ScrollHelper;

public class DPScrollerLayout extends LinearLayout {
    /** The children in the order they were added; later ones draw on top. */
    public final List<View> orderedChildren = new ArrayList<>();
    /** The children under the last touch, when several are tracked at once. */
    public final List<View> currentChildren = new ArrayList<>();
    public boolean trackMultiple;
    /** The child under the last touch. */
    public View currentChild;
    private final int touchSlop;
    private float lastY;
    private boolean dragging;
    private int contentHeight;

    public DPScrollerLayout(Context context) {
        this(context, null);
    }

    public DPScrollerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static class ScrollerLayoutParams extends LinearLayout.LayoutParams {
        public boolean scrollEnabled = true;
        /** When true, a drag on this child scrolls the whole layout even if the child can scroll. */
        public boolean triggerScroll;
        /** The id of the descendant that really scrolls, or NO_ID for the child itself. */
        public int scrollChildId = View.NO_ID;

        public ScrollerLayoutParams(int width, int height) {
            super(width, height);
        }

        public ScrollerLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public ScrollerLayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new ScrollerLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new ScrollerLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return new ScrollerLayoutParams(lp);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof ScrollerLayoutParams;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        orderedChildren.add(child);
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        orderedChildren.remove(child);
        currentChildren.remove(child);
        if (currentChild == child) {
            currentChild = null;
        }
    }

    public boolean isTrackedChild(View child) {
        return child != null && child.getParent() == this && ScrollHelper.isScrollEnabled(child);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        contentHeight = getMeasuredHeight();
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? contentHeight : MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    public int maxScroll() {
        return Math.max(0, contentHeight - getHeight());
    }

    /** Keeps the scroll within the content after the children changed. */
    public void clampScroll() {
        scrollTo(0, Math.max(0, Math.min(getScrollY(), maxScroll())));
        requestLayout();
    }

    private void track(MotionEvent ev) {
        int x = ScrollHelper.getScreenX(this, ev, 0);
        int y = ScrollHelper.getScreenY(this, ev, 0);
        currentChildren.clear();
        currentChild = null;
        for (View child : orderedChildren) {
            if (child.getVisibility() == VISIBLE && ScrollHelper.containsScreenPoint(child, x, y) && isTrackedChild(child)) {
                currentChildren.add(child);
                currentChild = child;
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                dragging = false;
                track(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getY() - lastY) > touchSlop) {
                    int x = ScrollHelper.getScreenX(this, ev, 0);
                    int y = ScrollHelper.getScreenY(this, ev, 0);
                    dragging = !ScrollHelper.hasNestedScrollerAt(this, x, y)
                            || !ScrollHelper.canScrollEitherWay(currentChild);
                    lastY = ev.getY();
                }
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                track(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                int dy = (int) (lastY - ev.getY());
                lastY = ev.getY();
                scrollTo(0, Math.max(0, Math.min(getScrollY() + dy, maxScroll())));
                return true;
            default:
                dragging = false;
                return true;
        }
    }
}
