/*
 * Fires a false trigger on the main looper once at least three hours have passed since
 * construction, and then reschedules itself. It also registers TimerLifecycleCallbacks, so a
 * return from the background fires a true trigger instead.
 */
package lib.network.tnc.measure.core.strategy;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Objects;

import app.video.core.MeasureHolder;
import app.common.AppContextHolder;
import lib.network.tnc.measure.core.util.DefaultMeasureHolder;

public class TimerStrategy extends BaseStrategy {
    /**
     * Set in the constructor and read by timerHandler to measure the elapsed time.
     */
    public long lastTriggerTime;
    public boolean inBackground = false;

    public Handler timerHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AppContextHolder.log("TimerStrategy", "timerHandler", "strategy trigger timer false", "", "");
            // trigger only once at least three hours have passed
            if (System.currentTimeMillis() - TimerStrategy.this.lastTriggerTime >= 10800000L) {
                TimerStrategy.this.notifyTrigger(false);
                TimerStrategy.this.restartTimer();
            }
        }
    };
    /**
     * TimerLifecycleCallbacks raises this on each activity start and lowers it on each stop, so 0
     * means no activity is started.
     */
    public int resumeCount = 0;

    public TimerStrategy(MeasureHolder measureHolder) {
        super(measureHolder);
        this.lastTriggerTime = System.currentTimeMillis();
        Objects.requireNonNull((DefaultMeasureHolder) this.host);
        ((Application) AppContextHolder.appContext.getApplicationContext()).registerActivityLifecycleCallbacks(new TimerLifecycleCallbacks(this));
        restartTimer();
    }

    /**
     * Clearing first keeps at most one timer message pending. The 10801000 ms delay is 1000 ms
     * longer than the 10800000 ms threshold, so the first message after construction passes the
     * check.
     */
    public final void restartTimer() {
        this.timerHandler.removeCallbacksAndMessages(null);
        this.timerHandler.sendEmptyMessageDelayed(1, 10801000L);
    }
}
