package app.wheel.timer;

import com.contrarywind.view.WheelView;

/**
 * One 5 ms tick of a wheel's fling: scrolls the wheel by the remaining speed, which slows down each tick;
 * once the speed has run out the wheel stops its fling.
 */
public final class FlingTask implements Runnable {
    private static final float MAX_SPEED = 2000f;
    private static final float SLOW_DOWN = 20f;

    private final WheelView wheelView;
    private float speed;

    public FlingTask(WheelView wheelView, float velocityY) {
        this.wheelView = wheelView;
        this.speed = Math.max(-MAX_SPEED, Math.min(MAX_SPEED, velocityY));
    }

    @Override
    public void run() {
        if (Math.abs(speed) <= SLOW_DOWN) {
            wheelView.cancelFuture();
            return;
        }
        wheelView.totalScrollY -= speed * 5f / 1000f;
        speed = speed > 0 ? speed - SLOW_DOWN : speed + SLOW_DOWN;
        wheelView.postInvalidate();
    }
}
