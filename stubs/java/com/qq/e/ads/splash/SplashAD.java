// Stand-in for the GDT ad SDK's splash ad (ad service, not served by Maven Central): showAd puts one placeholder ad
// in the container (a solid view that says Ad, with a skip control) and counts down five seconds in ticks of a
// second, then dismisses it; the user's taps click or skip it. No network, no tracking.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdPlaceholder;

public class SplashAD {
    private static final long SHOW_MILLIS = 5000L;

    private final SplashADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View shown;
    private long left;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            left -= 1000;
            if (left > 0) {
                listener.onADTick(left);
                handler.postDelayed(this, 1000);
            } else {
                dismiss();
            }
        }
    };

    /** Made by the SDK in the real app. */
    public SplashAD(Context context, String posId, SplashADListener listener) {
        this.listener = listener;
    }

    public void showAd(ViewGroup container) {
        shown = AdPlaceholder.create(container, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onADClicked();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        listener.onADPresent();
        listener.onADExposure();
        left = SHOW_MILLIS;
        listener.onADTick(left);
        handler.postDelayed(tick, 1000);
    }

    private void dismiss() {
        handler.removeCallbacks(tick);
        AdPlaceholder.remove(shown);
        listener.onADDismissed();
    }
}
