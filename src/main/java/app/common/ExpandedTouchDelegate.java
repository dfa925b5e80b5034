/*
 * Widens the touch area of a delegate view beyond its own bounds and forwards touches that start
 * in that area to it. A press inside bounds sets wasInside, and later moves, ups and cancels
 * follow that flag. While the finger stays within slopBounds, bounds grown by touchSlop on each
 * side, the event is moved to the delegate's centre. Once it leaves, the event is placed outside
 * the view so the delegate sees the finger leave.
 */
package app.common;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 自定义TouchDelegate，用于扩展控件的触摸区域。
 * 按下后允许在touchSlop范围内滑动，避免点击抖动时误判。
 */
public class ExpandedTouchDelegate extends TouchDelegate {
    public Rect bounds; // 原始触摸区域
    public Rect slopBounds; // 允许滑动的安全区域
    public int touchSlop; // 触摸容差
    public boolean wasInside; // 按下时是否在触摸区域内
    public View delegateView; // 实际接收事件的视图

    public ExpandedTouchDelegate(Rect bounds, View delegateView) {
        super(bounds, delegateView);
        this.bounds = bounds;
        ViewConfiguration vc = ViewConfiguration.get(delegateView.getContext());
        this.touchSlop = vc.getScaledTouchSlop();
        this.slopBounds = new Rect(bounds);
        // A negative inset grows the rect, e.g. bounds (100,100,200,200) with touchSlop 8 gives
        // slopBounds (92,92,208,208).
        this.slopBounds.inset(-touchSlop, -touchSlop);
        this.delegateView = delegateView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean consume = false; // 是否分发
        boolean withinSlop = true; // 是否仍在安全区域内

        // Coordinates are in the frame that bounds is given in, the view that owns this delegate,
        // not the delegate's own frame.
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (event.getAction()) {
            // 按下时判断是否在扩展区域内
            case MotionEvent.ACTION_DOWN:
                if (bounds.contains(x, y)) { // 在扩展区域内
                    consume = true;
                    wasInside = true;
                } else {
                    consume = false;
                    wasInside = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Move and up are forwarded only for a gesture whose down landed inside bounds.
                consume = wasInside; // 按下后仍然需要处理后续
                if (consume) {
                    // 移出安全区域时为false
                    withinSlop = slopBounds.contains(x, y);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                consume = wasInside;
                wasInside = false; // 事件结束
                break;
            default:
        }

        // 分发事件到delegateView
        if (consume) {
            View delegate = delegateView;
            // Outside the slop the event goes to (-2*touchSlop, -2*touchSlop), e.g. (-16,-16) for
            // a slop of 8, which lies beyond the view's top-left corner.
            if (withinSlop) {
                // 触摸居中
                event.setLocation(delegate.getWidth() / 2, delegate.getHeight() / 2);
            } else {
                // 移出安全区域，把事件移到视图之外
                event.setLocation(-(touchSlop * 2), -(touchSlop * 2));
            }
            // Visibility is checked first, so a view that is not VISIBLE gets no dispatch and the
            // method returns false.
            return delegate.getVisibility() == View.VISIBLE && delegate.dispatchTouchEvent(event);
        }
        return false;
    }
}
