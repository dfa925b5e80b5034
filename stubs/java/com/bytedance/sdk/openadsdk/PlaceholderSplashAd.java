// Stand-in for the Pangle ad SDK's loaded splash ad (ad service, not served by Maven Central): its view is a
// placeholder that says "Ad" with a skip control; once on screen it counts as shown and, after a short clock, its
// time is over; the skip control skips it and a tap is a click. No network, no tracking.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.Map;

final class PlaceholderSplashAd implements TTSplashAd {
    /** How long the placeholder shows. */
    static final long SHOW_MILLIS = 5000L;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdInteractionListener listener;
    private View view;

    private final Runnable timeOver = new Runnable() {
        @Override
        public void run() {
            listener.onAdTimeOver();
        }
    };

    PlaceholderSplashAd(Context context) {
        this.context = context;
    }

    @Override
    public View getSplashView() {
        if (view == null) {
            View ad = PlaceholderViews.ad(context);
            ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAdClicked(v, PlaceholderViews.INTERACTION_TYPE);
                    }
                }
            });
            view = PlaceholderViews.withClose(context, ad, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handler.removeCallbacks(timeOver);
                    if (listener != null) {
                        listener.onAdSkip();
                    }
                }
            });
            PlaceholderViews.onShown(view, new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAdShow(view, PlaceholderViews.INTERACTION_TYPE);
                        handler.postDelayed(timeOver, SHOW_MILLIS);
                    }
                }
            });
        }
        return view;
    }

    @Override
    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        return null;
    }
}
