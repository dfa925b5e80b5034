// Stand-in for the GDT ad SDK's reward video ad (ad service, not served by Maven Central): a load answers with one
// placeholder ad (the listener hears it loaded and its video cached). Nothing here shows it, so no reward is
// granted. No network, no tracking.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RewardVideoAD {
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
}
