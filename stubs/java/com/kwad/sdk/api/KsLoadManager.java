// Stand-in for the Kuaishou ad SDK's loader and its load callbacks (ad service, not served by Maven Central): each load answers with one placeholder ad (KsPlaceholderAd), no network.
package com.kwad.sdk.api;

import java.util.List;

public interface KsLoadManager {
    interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int count);

        void onInterstitialAdLoad(List<KsInterstitialAd> list);
    }

    interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list);

        void onFullScreenVideoResult(List<KsFullScreenVideoAd> list);
    }

    interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int count);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> list);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> list);
    }

    interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> list);
    }

    interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> list);
    }

    /**
     * Each load here takes the position id as a plain String, whereas the real SDK's load methods
     * take a KsScene built from that id.
     */
    void loadInterstitialAd(String posId, InterstitialAdListener listener);

    void loadRewardVideoAd(String posId, RewardVideoAdListener listener);

    void loadNativeAd(String posId, NativeAdListener listener);

    void loadFeedAd(String posId, FeedAdListener listener);

    void loadSplashScreenAd(String posId, SplashScreenAdListener listener);
}
