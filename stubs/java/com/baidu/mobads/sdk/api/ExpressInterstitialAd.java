// Stand-in for the Baidu ad SDK's express interstitial ad (ad service, not served by Maven Central): a load answers
// with one placeholder ad; show covers the activity with it (a solid view that says Ad, with a close control): the
// listener hears it exposed, a tap is a click, the close control closes it. No network, no tracking.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdPlaceholder;

public class ExpressInterstitialAd {
    private ExpressInterstitialListener listener;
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
                listener.onADLoaded();
            }
        });
    }

    public void show(Activity activity) {
        shown = AdPlaceholder.create((ViewGroup) activity.findViewById(android.R.id.content), new View.OnClickListener() {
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

    public void destroy() {
        AdPlaceholder.remove(shown);
        shown = null;
    }
}
