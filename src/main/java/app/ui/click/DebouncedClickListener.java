/*
 * Drops clicks that arrive within 900 ms of the last accepted one and passes the rest to
 * onSingleClick.
 */
package app.ui.click;

import android.view.View;

public abstract class DebouncedClickListener extends ClickListenerBase {

    public abstract void onSingleClick(View view);

    /**
     * Static, so every instance shares one window: a tap on one view can suppress a tap on
     * another.
     */
    public static long lastClickTime;

    @Override
    public void onClick(View v) {
        long curTime = System.currentTimeMillis();
        // With the last accepted click at 1000 and a new one at 1500, the gap is 500, so the click
        // is ignored and the time stays 1000. At 1950 the gap is 950, so it fires. A zero or
        // negative gap also fires.
        boolean fastClick = 0 < curTime - lastClickTime && curTime - lastClickTime < 900;

        if (!fastClick) {
            lastClickTime = curTime;
        } else {
            return;
        }

        onSingleClick(v);
    }
}
