package app.draw.guide;

import android.view.View;

import com.bytedance.sdk.dp.core.view.DPDrawDragView;

import java.util.concurrent.atomic.AtomicInteger;

import o0OoOO00.O000O0.oooO0o0O.oo0OOoOO_2;
import o0OoOO00.oooO0o0O.oO0OOOo0.o00O0oOo_2;

public class GuideDragCallback extends o00O0oOo_2.oo0O0o0O {

    public final DPDrawDragView view;

    public GuideDragCallback(DPDrawDragView view) {
        this.view = view;
    }

    /* Captures the content view by hand only while idle and the inner view is scrolled to its top. */
    @Override
    public boolean o00O0O0o(View child, int pointerId) {
        if (view.dragHelper.OOO0_4 == 0 && !view.scrollableView.canScrollVertically(-1)) {
            view.closing = false;
            view.dragHelper.oo0O0o0O(view.contentView, pointerId);
        }
        return false;
    }

    @Override
    public void o0000oO(View capturedChild, int activePointerId) {
        if (capturedChild == view.contentView) {
            view.capturedTop = view.contentView.getTop();
        }
    }

    @Override
    public int oO0OOOo0(View child, int top, int dy) {
        if (top > view.getMeasuredHeight()) {
            top = view.getMeasuredHeight();
        } else if (top < 0) {
            top = 0;
        }
        return top;
    }

    @Override
    public int oo000(View child) {
        return view.getMeasuredHeight();
    }


    @Override
    public void oooO0o0O(View releasedChild, float xVelocity, float yVelocity) {
        if (releasedChild == view.contentView) {
            // Closes when dragged down past dragThreshold from the captured top or flung down
            // faster than 800; otherwise settles back.
            if (releasedChild.getTop() - view.capturedTop > view.dragThreshold || yVelocity > 800) {
                view.closing = true;
                view.dragHelper.oo000OoO(view.contentView, view.contentView.getLeft(), view.getMeasuredHeight());
            } else {
                view.dragHelper.oo000OoO(view.contentView, view.contentView.getLeft(), view.capturedTop);
            }
            AtomicInteger idCounter = oo0OOoOO_2.OOO0_4;
            view.postInvalidateOnAnimation();
        }
    }
}
