// Stand-in for the Pangle ad SDK's loaded full-screen video (ad service, not served by Maven Central): show covers
// the activity with a placeholder that says "Ad" and a close control; after a short play clock it reports the video
// complete; closing it then ends the ad, closing earlier skips it; a tap is a click. No video, network or tracking.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Map;

final class PlaceholderFullScreenVideoAd implements TTFullScreenVideoAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FullScreenVideoAdInteractionListener listener;
    private boolean played;

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        return null;
    }

    @Override
    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void showFullScreenVideoAd(Activity activity) {
        View ad = PlaceholderViews.ad(activity);
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdVideoBarClick();
            }
        });
        final Runnable end = new Runnable() {
            @Override
            public void run() {
                played = true;
                listener.onVideoComplete();
            }
        };
        final FrameLayout[] page = new FrameLayout[1];
        page[0] = PlaceholderViews.withClose(activity, ad, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeCallbacks(end);
                PlaceholderViews.detach(page[0]);
                if (!played) {
                    listener.onSkippedVideo();
                }
                listener.onAdClose();
            }
        });
        activity.addContentView(page[0], new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdShow();
        handler.postDelayed(end, PlaceholderRewardVideoAd.PLAY_MILLIS);
    }
}
