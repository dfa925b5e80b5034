// Stand-in: the tree's obfuscated name for AndroidX's ViewDragHelper; it hands the work to the served ViewDragHelper and keeps the drag state where callers read it (OOO0_4).
package o0OoOO00.oooO0o0O.oO0OOOo0;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.customview.widget.ViewDragHelper;

public class o00O0oOo_2 {
    /** The drag state: 0 idle, 1 dragging, 2 settling. */
    public int OOO0_4;
    private final ViewDragHelper helper;

    public o00O0oOo_2(ViewGroup parent, final oo0O0o0O callback) {
        helper = ViewDragHelper.create(parent, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return callback.o00O0O0o(child, pointerId);
            }

            @Override
            public void onViewCaptured(View capturedChild, int activePointerId) {
                callback.o0000oO(capturedChild, activePointerId);
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                return callback.oO0OOOo0(child, top, dy);
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                return callback.oo000(child);
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                callback.oooO0o0O(releasedChild, xvel, yvel);
            }

            @Override
            public void onViewDragStateChanged(int state) {
                OOO0_4 = state;
            }
        });
    }

    /** Captures the child for dragging (captureChildView). */
    public void oo0O0o0O(View child, int pointerId) {
        helper.captureChildView(child, pointerId);
    }

    /** Animates the child to the position (smoothSlideViewTo). */
    public boolean oo000OoO(View child, int left, int top) {
        return helper.smoothSlideViewTo(child, left, top);
    }

    public boolean shouldInterceptTouchEvent(MotionEvent ev) {
        return helper.shouldInterceptTouchEvent(ev);
    }

    public void processTouchEvent(MotionEvent ev) {
        helper.processTouchEvent(ev);
    }

    public boolean continueSettling(boolean deferCallbacks) {
        return helper.continueSettling(deferCallbacks);
    }

    /** ViewDragHelper.Callback under its obfuscated names. */
    public abstract static class oo0O0o0O {
        /** tryCaptureView */
        public abstract boolean o00O0O0o(View child, int pointerId);

        /** onViewCaptured */
        public void o0000oO(View capturedChild, int activePointerId) {
        }

        /** clampViewPositionVertical */
        public int oO0OOOo0(View child, int top, int dy) {
            return 0;
        }

        /** getViewVerticalDragRange */
        public int oo000(View child) {
            return 0;
        }

        /** onViewReleased */
        public void oooO0o0O(View releasedChild, float xVelocity, float yVelocity) {
        }
    }
}
