// Stand-in for the vimedia mediation layer's Pangle splash countdown view (ad service, not served by Maven Central): a text view that counts down.
package com.libAD.HeadlineNativeAD;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

public class TTCountDownView extends TextView {
    /** a() when the countdown ends, b() when it starts. */
    public interface oO0OOOo0 {
        void a();

        void b();
    }

    public static final long COUNT_DOWN_MILLIS = 5000L;

    private oO0OOOo0 listener;
    /** The running countdown. */
    public CountDownTimer countDownTimer;

    public TTCountDownView(Context context) {
        this(context, null);
    }

    public TTCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        countDownTimer = newTimer();
    }

    public void setCountDownTimerListener(oO0OOOo0 listener) {
        this.listener = listener;
    }

    /** Starts the countdown again from the top, showing the seconds left and a skip word. */
    public void startCountDown() {
        countDownTimer.cancel();
        countDownTimer = newTimer();
        if (listener != null) {
            listener.b();
        }
        countDownTimer.start();
    }

    private CountDownTimer newTimer() {
        return new CountDownTimer(COUNT_DOWN_MILLIS, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText((millisUntilFinished + 999) / 1000 + " 跳过");
            }

            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.a();
                }
            }
        };
    }
}
