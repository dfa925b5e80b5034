/*
 * Starts fling scrolling on a wheel. onFling first cancels the wheel's current scheduled task, so
 * two fling tasks never overlap. It then schedules a FlingTask carrying only the vertical
 * velocity, which runs at once and then every 5 ms on the wheel's executor. It returns true to
 * consume the gesture.
 */
package app.wheel.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.contrarywind.view.WheelView;

import java.util.concurrent.TimeUnit;

import app.wheel.timer.FlingTask;

public final class FlingListener extends GestureDetector.SimpleOnGestureListener {
    public final WheelView wheelView;

    public FlingListener(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        wheelView.cancelFuture();
        wheelView.mFuture = wheelView.mExecutor.scheduleWithFixedDelay(new FlingTask(wheelView, velocityY), 0, 5, TimeUnit.MILLISECONDS);
        return true;
    }
}
