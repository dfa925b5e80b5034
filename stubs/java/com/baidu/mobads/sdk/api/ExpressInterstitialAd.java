// Stand-in for the Baidu ad SDK's express interstitial ad (ad service, not served by Maven Central): a load answers
// with one placeholder ad; show opens it over the page (a solid view that says Ad, with a close control) and the
// user's taps click or close it. No network, no tracking.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.qq.e.comm.util.AdPlaceholder;

public class ExpressInterstitialAd {
    private ExpressInterstitialListener listener;
    private boolean loaded;
    private View shown;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                listener.onADLoaded();
            }
        });
    }

    public void show(Activity activity) {
        if (!loaded || shown != null) {
            listener.onADExposureFailed();
            return;
        }
        shown = AdPlaceholder.open(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                destroy();
                listener.onAdClose();
            }
        });
        listener.onADExposed();
    }

    /** Takes the ad away; the listener hears nothing. */
    public void destroy() {
        AdPlaceholder.remove(shown);
    }
}
