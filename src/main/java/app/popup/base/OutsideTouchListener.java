/*
 * Touch interceptor for popups that are not outside-touchable; it consumes presses that land
 * outside the popup's stored size, and outside-touch events, so the window's own handling never
 * sees them.
 */
package app.popup.base;

import android.view.MotionEvent;
import android.view.View;

public class OutsideTouchListener implements View.OnTouchListener {
    public final BasePopup popup;

    public OutsideTouchListener(BasePopup popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        // The bounds are [0,width) by [0,height), so with width 300 a press at x 300 is consumed.
        if ((event.getAction() == MotionEvent.ACTION_DOWN) && ((x < 0) || (x >= popup.width) || (y < 0) || (y >= popup.height))) {
            return true;
        }
        return event.getAction() == MotionEvent.ACTION_OUTSIDE;
    }
}
