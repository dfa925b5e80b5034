// Stand-in for the GDT ad SDK's reward video ad (ad service, not served by Maven Central): a load answers with one
// placeholder ad; showAD opens it over the page (a solid view that says Ad, with a close control), the video
// "plays" for PLAY_MILLIS, then completes and grants the reward; taps click or close it. No network, no tracking.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.AdPlaceholder;

import java.util.HashMap;

public class RewardVideoAD {
    public static final long PLAY_MILLIS = 5000L;

    // The ad's position id is its first String field (the app reads it so).
    private final String posId;
    private final RewardVideoADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ServerSideVerificationOptions options;
    private boolean loaded;
    private View shown;

    private final Runnable played = new Runnable() {
        @Override
        public void run() {
            listener.onVideoComplete();
            listener.onReward(new HashMap<String, Object>());
        }
    };

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        this.options = options;
    }

    /** The listener hears the placeholder ad loaded and its video cached. */
    public void loadAD() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                listener.onADLoad();
                listener.onVideoCached();
            }
        });
    }

    /** Opens the loaded ad once; a close before the video has played grants no reward. */
    public void showAD(Activity activity) {
        if (!loaded || shown != null) {
            listener.onError(new AdError(4014, "no loaded ad to show for " + posId));
            return;
        }
        shown = AdPlaceholder.open(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onADClick();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeCallbacks(played);
                AdPlaceholder.remove(shown);
                listener.onADClose();
            }
        });
        listener.onADShow();
        listener.onADExpose();
        handler.postDelayed(played, PLAY_MILLIS);
    }
}
