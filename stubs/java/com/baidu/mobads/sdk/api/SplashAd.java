// Stand-in for the Baidu ad SDK's splash ad (ad service, not served by Maven Central): a load answers with one
// placeholder ad (the listener hears it loaded and cached); show puts it in the container (a solid view that says
// Ad, with a skip control) for five seconds, then dismisses it; a tap is a click. No network, no tracking.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdPlaceholder;

public class SplashAd {
    /** How long the placeholder shows. */
    public static final long SHOW_MILLIS = 5000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private SplashInteractionListener listener;
    private View shown;

    private final Runnable dismiss = new Runnable() {
        @Override
        public void run() {
            destroy();
            listener.onAdDismissed();
        }
    };

    /** Made by the SDK in the real app. */
    public SplashAd() {
    }

    public SplashAd(Context context, String adPlaceId, SplashInteractionListener listener) {
        this.listener = listener;
    }

    public void load() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onADLoaded();
                listener.onAdCacheSuccess();
            }
        });
    }

    public void show(ViewGroup container) {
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

    public void destroy() {
        handler.removeCallbacks(dismiss);
        AdPlaceholder.remove(shown);
        shown = null;
    }
}
