// Stand-in for the Kuaishou ad SDK's ads (ad service, not served by Maven Central): each load answers, on the main
// thread, with one placeholder ad: a solid view that says "Ad" with a small close control. Show puts it on the caller's
// activity; a tap on it is the click, a tap on the close control the close; a reward video's reward comes when it has
// played (PLAY_MILLIS) and is then closed. No network, no tracking, no price (eCPM 0).
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

public class KsPlaceholderAd implements KsInterstitialAd, KsRewardVideoAd, KsNativeAd, KsFeedAd, KsSplashScreenAd {
    /** How long the placeholder video "plays" (and the splash shows). */
    public static final long PLAY_MILLIS = 3000;
    /** Tag of the close control. */
    public static final String CLOSE_TAG = "ks_close";
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private KsInterstitialAd.AdInteractionListener interstitialListener;
    private RewardAdInteractionListener rewardListener;
    private KsFeedAd.AdInteractionListener feedListener;

    /** The loader: every load answers with one placeholder ad. */
    static final class Loader implements KsLoadManager {
        private static <T> List<T> one() {
            return Collections.singletonList((T) new KsPlaceholderAd());
        }

        @Override
        public void loadInterstitialAd(String posId, InterstitialAdListener listener) {
            MAIN.post(() -> {
                listener.onRequestResult(1);
                listener.onInterstitialAdLoad(one());
            });
        }

        @Override
        public void loadRewardVideoAd(String posId, RewardVideoAdListener listener) {
            MAIN.post(() -> listener.onRewardVideoAdLoad(one()));
        }

        @Override
        public void loadNativeAd(String posId, NativeAdListener listener) {
            MAIN.post(() -> listener.onNativeAdLoad(one()));
        }

        @Override
        public void loadFeedAd(String posId, FeedAdListener listener) {
            MAIN.post(() -> listener.onFeedAdLoad(one()));
        }

        @Override
        public void loadSplashScreenAd(String posId, SplashScreenAdListener listener) {
            MAIN.post(() -> {
                listener.onRequestResult(1);
                listener.onSplashScreenAdLoad(new KsPlaceholderAd());
            });
        }
    }

    /** The solid "Ad" view; with a close action it carries a small close control in its top right corner. */
    static FrameLayout adView(Context context, View.OnClickListener onClick, View.OnClickListener onClose) {
        FrameLayout frame = new FrameLayout(context);
        TextView ad = new TextView(context);
        ad.setText("Ad");
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(0xFF3F51B5);
        ad.setOnClickListener(onClick);
        frame.addView(ad, new FrameLayout.LayoutParams(-1, -1));
        if (onClose != null) {
            TextView close = new TextView(context);
            close.setText("X");
            close.setTextColor(Color.WHITE);
            close.setBackgroundColor(0xFF212121);
            close.setTag(CLOSE_TAG);
            close.setOnClickListener(onClose);
            frame.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        }
        return frame;
    }

    private static void remove(View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** Calls the action once, when the view first shows on a window. */
    private static void onShown(View view, Runnable action) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                action.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    @Override
    public boolean isAdEnable() {
        return true;
    }

    @Override
    public int getECPM() {
        return 0;
    }

    // --- interstitial

    @Override
    public void setAdInteractionListener(KsInterstitialAd.AdInteractionListener listener) {
        interstitialListener = listener;
    }

    @Override
    public void showInterstitialAd(Activity activity) {
        final KsInterstitialAd.AdInteractionListener l = interstitialListener;
        final View[] page = new View[1];
        page[0] = adView(activity, v -> l.onAdClicked(), v -> {
            remove(page[0]);
            l.onPageDismiss();
            l.onAdClosed();
        });
        activity.addContentView(page[0], new FrameLayout.LayoutParams(-1, -1));
        l.onAdShow();
        l.onVideoPlayStart();
    }

    // --- reward video

    @Override
    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        rewardListener = listener;
    }

    /** The second play is never offered by the placeholder. */
    @Override
    public void setRewardPlayAgainInteractionListener(RewardAdInteractionListener listener) {
    }

    @Override
    public void showRewardVideoAd(Activity activity) {
        final RewardAdInteractionListener l = rewardListener;
        final Runnable played = () -> {
            l.onVideoPlayEnd();
            l.onRewardVerify();
        };
        final View[] page = new View[1];
        page[0] = adView(activity, v -> l.onAdClicked(), v -> {
            MAIN.removeCallbacks(played);
            remove(page[0]);
            l.onPageDismiss();
        });
        activity.addContentView(page[0], new FrameLayout.LayoutParams(-1, -1));
        l.onVideoPlayStart();
        MAIN.postDelayed(played, PLAY_MILLIS);
    }

    // --- native (the app draws the ad around the media view)

    @Override
    public String getAdDescription() {
        return "";
    }

    @Override
    public String getAppIconUrl() {
        return null;
    }

    @Override
    public String getAdSourceLogoUrl(int type) {
        return null;
    }

    @Override
    public String getAppName() {
        return "Ad";
    }

    @Override
    public String getActionDescription() {
        return null;
    }

    @Override
    public int getInteractionType() {
        return 0;
    }

    /** 1: a video ad, whose media is the placeholder view. */
    @Override
    public int getMaterialType() {
        return 1;
    }

    @Override
    public void setBidEcpm(int ecpm) {
    }

    @Override
    public KsImage getVideoCoverImage() {
        return null;
    }

    @Override
    public List<KsImage> getImageList() {
        return Collections.emptyList();
    }

    @Override
    public View getVideoView(Context context, KsAdVideoPlayConfig config) {
        return adView(context, null, null);
    }

    /** Nothing is downloaded. */
    @Override
    public void setDownloadListener(KsAppDownloadListener listener) {
    }

    /** The placeholder has no player to report on. */
    @Override
    public void setVideoPlayListener(VideoPlayListener listener) {
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, KsNativeAd.AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        if (container.isAttachedToWindow()) {
            listener.onAdShow(this);
        } else {
            onShown(container, () -> listener.onAdShow(this));
        }
    }

    // --- feed (the SDK draws the ad; its close control is the dislike)

    @Override
    public void setAdInteractionListener(KsFeedAd.AdInteractionListener listener) {
        feedListener = listener;
    }

    @Override
    public View getFeedView(Context context) {
        View view = adView(context, v -> feedListener.onAdClicked(), v -> feedListener.onDislikeClicked());
        onShown(view, () -> feedListener.onAdShow());
        return view;
    }

    // --- splash

    @Override
    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        final Runnable end = listener::onAdShowEnd;
        View view = adView(context, v -> listener.onAdClicked(), v -> {
            MAIN.removeCallbacks(end);
            listener.onSkippedAd();
        });
        onShown(view, () -> {
            listener.onAdShowStart();
            MAIN.postDelayed(end, PLAY_MILLIS);
        });
        return view;
    }
}
