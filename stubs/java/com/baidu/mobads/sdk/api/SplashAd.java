// Stand-in for the Baidu ad SDK's splash ad (ad service, not served by Maven Central): a load answers with one
// placeholder ad; show puts it in the container (a solid view that says Ad, with a skip control) and dismisses it
// after SHOW_MILLIS; the user's taps click or skip it. No network, no tracking.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdPlaceholder;

public class SplashAd {
    public static final long SHOW_MILLIS = 5000L;

    private final SplashInteractionListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loaded;
    private View shown;

    private final Runnable dismiss = new Runnable() {
        @Override
        public void run() {
            destroy();
            listener.onAdDismissed();
        }
    };

    public SplashAd(Context context, String adPlaceId, SplashInteractionListener listener) {
        this.listener = listener;
    }

    public void load() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                listener.onADLoaded();
                listener.onAdCacheSuccess();
            }
        });
    }

    public void show(ViewGroup container) {
        if (!loaded || shown != null) {
            listener.onAdFailed("no loaded ad to show");
            return;
        }
        shown = AdPlaceholder.create(container, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss.run();
            }
        });
        listener.onAdPresent();
        handler.postDelayed(dismiss, SHOW_MILLIS);
    }

    /** Takes the ad away; the listener hears nothing. */
    public void destroy() {
        handler.removeCallbacks(dismiss);
        AdPlaceholder.remove(shown);
    }
}
