/*
 * Drives drag-to-dismiss for the guide's content view through a ViewDragHelper. A gesture is taken
 * only when the inner scrollable view is at its top. The content is kept between the top and the
 * bottom of the parent. On release it either slides off the bottom with closing set, or springs
 * back to where the drag began.
 */
package app.draw.guide;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

import com.bytedance.sdk.dp.core.view.DPDrawDragView;

public class GuideDragCallback extends ViewDragHelper.Callback {

    public final DPDrawDragView view;

    public GuideDragCallback(DPDrawDragView view) {
        this.view = view;
    }

    /* Captures the content view by hand only while idle and the inner view is scrolled to its top. */
    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        // canScrollVertically(-1) being false means the scrollable view cannot scroll further up,
        // so a downward drag moves the content instead of the list.
        if (view.dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE && !view.scrollableView.canScrollVertically(-1)) {
            view.closing = false;
            view.dragHelper.captureChildView(view.contentView, pointerId);
        }
        // Returning false stops the helper from capturing the touched child, because the content
        // view was already captured explicitly above.
        return false;
    }

    @Override
    public void onViewCaptured(View capturedChild, int activePointerId) {
        if (capturedChild == view.contentView) {
            view.capturedTop = view.contentView.getTop();
        }
    }

    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        if (top > view.getMeasuredHeight()) {
            top = view.getMeasuredHeight();
        } else if (top < 0) {
            top = 0;
        }
        return top;
    }

    @Override
    public int getViewVerticalDragRange(View child) {
        return view.getMeasuredHeight();
    }


    @Override
    public void onViewReleased(View releasedChild, float xVelocity, float yVelocity) {
        if (releasedChild == view.contentView) {
            // Closes on a drag longer than dragThreshold below capturedTop, or on a downward fling
            // faster than 800 px/s; a slow 10 px pull with yVelocity 100 springs back unless
            // dragThreshold is below 10.
            if (releasedChild.getTop() - view.capturedTop > view.dragThreshold || yVelocity > 800) {
                view.closing = true;
                view.dragHelper.smoothSlideViewTo(view.contentView, view.contentView.getLeft(), view.getMeasuredHeight());
            } else {
                view.dragHelper.smoothSlideViewTo(view.contentView, view.contentView.getLeft(), view.capturedTop);
            }
            view.postInvalidateOnAnimation();
        }
    }
}
