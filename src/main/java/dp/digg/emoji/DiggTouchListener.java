/*
 * Base touch handler that lets a subclass claim a touch first. Otherwise, on finger lift, it
 * records the elapsed-realtime tap time and calls onTapUp. It returns true in every case, so the
 * view keeps receiving the gesture.
 */
package dp.digg.emoji;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

public abstract class DiggTouchListener implements View.OnTouchListener {

    public long lastTapTime;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (shouldConsumeTouch(view, event)) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            lastTapTime = SystemClock.elapsedRealtime();
            onTapUp(view);
        }
        return true;
    }

    public abstract boolean shouldConsumeTouch(View view, MotionEvent event);

    public abstract void onTapUp(View view);
}
