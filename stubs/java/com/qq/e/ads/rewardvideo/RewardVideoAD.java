// Stand-in for the GDT ad SDK's reward video ad (ad service, not served by Maven Central): a load answers with one
// placeholder ad (the listener hears it loaded and its video cached). A show covers the activity with the placeholder
// (a solid view that says Ad, with a close control); after five seconds of "play" the listener hears the video
// complete and the reward; a tap is a click, the close control closes it. No network, no tracking.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdPlaceholder;

import java.util.Collections;

public class RewardVideoAD {
    /** How long the placeholder "plays". */
    public static final long PLAY_MILLIS = 5000L;

    // The ad's position id is its first String field (the app reads it so).
    private final String posId;
    private final RewardVideoADListener listener;
    private ServerSideVerificationOptions options;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        this.options = options;
    }

    /** The listener hears the placeholder ad loaded and its video cached. */
    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onADLoad();
                listener.onVideoCached();
            }
        });
    }

    /** Covers the activity with the placeholder; after the play time the video is complete and rewarded. */
    public void showAD(Activity activity) {
        final Handler handler = new Handler(Looper.getMainLooper());
        final Runnable end = new Runnable() {
            @Override
            public void run() {
                listener.onVideoComplete();
                listener.onReward(Collections.<String, Object>singletonMap("transId", posId));
            }
        };
        final View[] shown = new View[1];
        shown[0] = AdPlaceholder.create((ViewGroup) activity.findViewById(android.R.id.content), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onADClick();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeCallbacks(end);
                AdPlaceholder.remove(shown[0]);
                listener.onADClose();
            }
        });
        listener.onADShow();
        listener.onADExpose();
        handler.postDelayed(end, PLAY_MILLIS);
    }
}
