// Stand-in for the content SDK's draw-comment panel: a frame whose first child is dragged down to close it, through the project's drag callback.
package com.bytedance.sdk.dp.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

import app.draw.guide.GuideDragCallback;

public class DPDrawDragView extends FrameLayout {
    public interface DragListener {
        void onClose();
    }

    public final ViewDragHelper dragHelper;
    public View contentView;
    public View scrollableView;
    public boolean closing;
    public int capturedTop;
    /** How far (px) the panel must be dragged down to close. */
    public int dragThreshold;
    private DragListener listener;

    public DPDrawDragView(Context context) {
        this(context, null);
    }

    public DPDrawDragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new GuideDragCallback(this));
        dragThreshold = (int) (100 * context.getResources().getDisplayMetrics().density);
    }

    public void setListener(DragListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
            scrollableView = contentView;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return contentView != null && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (contentView == null) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        } else if (closing) {
            closing = false;
            if (listener != null) {
                listener.onClose();
            }
        }
    }
}
