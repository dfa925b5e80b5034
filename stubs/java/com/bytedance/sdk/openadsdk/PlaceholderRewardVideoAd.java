// Stand-in for the Pangle ad SDK's loaded reward video (ad service, not served by Maven Central): show covers
// the activity with a placeholder that says "Ad" and a close control; after a short play clock it reports the
// video complete and the reward the slot named; closing it then ends the ad, closing earlier skips it.
// No video, network or tracking.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Map;

final class PlaceholderRewardVideoAd implements TTRewardVideoAd {
    /** How long the placeholder "plays". */
    static final long PLAY_MILLIS = 5000L;

    private final String rewardName;
    private final int rewardAmount;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardAdInteractionListener listener;
    private boolean played;

    PlaceholderRewardVideoAd(AdSlot slot) {
        rewardName = slot.getRewardName();
        rewardAmount = slot.getRewardAmount();
    }

    @Override
    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** No ad plays twice here, so the play-again listener never hears anything. */
    @Override
    public void setRewardPlayAgainInteractionListener(RewardAdInteractionListener listener) {
    }

    @Override
    public void showRewardVideoAd(Activity activity) {
        View ad = PlaceholderViews.ad(activity);
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdVideoBarClick();
                }
            }
        });
        final Runnable end = new Runnable() {
            @Override
            public void run() {
                played = true;
                if (listener != null) {
                    listener.onVideoComplete();
                    listener.onRewardVerify(true, rewardAmount, rewardName, 0, "");
                }
            }
        };
        final FrameLayout[] page = new FrameLayout[1];
        page[0] = PlaceholderViews.withClose(activity, ad, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeCallbacks(end);
                PlaceholderViews.detach(page[0]);
                if (listener != null) {
                    if (!played) {
                        listener.onSkippedVideo();
                    }
                    listener.onAdClose();
                }
            }
        });
        activity.addContentView(page[0], new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) {
            listener.onAdShow();
        }
        handler.postDelayed(end, PLAY_MILLIS);
    }

    @Override
    public int getInteractionType() {
        return PlaceholderViews.INTERACTION_TYPE;
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        return null;
    }
}
