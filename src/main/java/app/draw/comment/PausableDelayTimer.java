/*
 * Runs a one-shot delayed callback on the main looper that can be paused and resumed. Message 20
 * calls onTimeOut and message 21 calls onTimeOutSecond; pause records how much of the delay is
 * left, and resume reschedules the same message for that remainder.
 */
package app.draw.comment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

public class PausableDelayTimer implements Handler.Callback {
    public final Handler handler = new Handler(Looper.getMainLooper(), this);

    public long startTime;
    public long remainingDelay;
    public int pendingMessage = 0;

    public TimeoutListener callback;

    @Override
    public boolean handleMessage(Message msg) {
        // Removing further messages of the same kind keeps queued duplicates from firing again;
        // returning true marks the message as handled.
        if (msg.what == 20) {
            handler.removeMessages(20);
            if (this.callback != null)
                this.callback.onTimeOut();
        }
        else if (msg.what == 21) {
            handler.removeMessages(21);
            if (this.callback != null)
                this.callback.onTimeOutSecond();
        }

        return true;
    }

    public void start(TimeoutListener c, int which, int delay) {
        this.callback = c;
        this.startTime = SystemClock.uptimeMillis();

        this.remainingDelay = delay;
        // A which of 1 schedules message 20 and 2 schedules 21; any other value schedules nothing.
        if (which == 1)
            handler.sendEmptyMessageDelayed(20, delay);
        else if (which == 2)
            handler.sendEmptyMessageDelayed(21, delay);
    }

    public void pause() {
        if (handler.hasMessages(20)) {
            handler.removeMessages(20);
            pendingMessage = 20;
            // Example: a 5000 ms delay paused after 2000 ms leaves 3000, and pausing again 1000 ms
            // after resume leaves 2000. Only one kind is tracked, and 20 is checked first.
            remainingDelay -= (SystemClock.uptimeMillis() - startTime);
        }
        else if (handler.hasMessages(21)) {
            handler.removeMessages(21);
            pendingMessage = 21;
            remainingDelay -= (SystemClock.uptimeMillis() - startTime);
        }
    }

    public void resume() {
        startTime = SystemClock.uptimeMillis();

        long v = remainingDelay;
        // A negative remainder is clamped to 0 so the message fires at once; without a prior
        // pause, nothing is rescheduled.
        if (v < 0)
            v = 0;

        if (pendingMessage == 21)
            handler.sendEmptyMessageDelayed(21, v);
        else if (pendingMessage == 20)
            handler.sendEmptyMessageDelayed(20, v);

        pendingMessage = 0;
    }

    public void reset() {
        this.pendingMessage = 0;
        this.startTime = 0;
        this.remainingDelay = 0;
        this.handler.removeCallbacksAndMessages(null);
    }

    public interface TimeoutListener {
        void onTimeOut();
        void onTimeOutSecond();
    }
}
