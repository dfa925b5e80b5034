// Stand-in for the vimedia mediation layer's Pangle adapter (not served by Maven Central): hands the mediation's loads to
// the app's Pangle agents by the request's type (msg: the feed loader NativeAdLoader; video: ExpressAdController's reward
// video), shows a loaded reward video on the caller's activity and closes native ads. What the ads are is the Pangle SDK
// stand-in's answer (com/bytedance/sdk/openadsdk).
package com.libAD.adapter;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.vimedia.ad.common.ADParam;
import com.vimedia.ad.common.BaseAdapter;

import ad.headline.feed.ExpressAdController;
import ad.headline.feed.NativeAdLoader;
import ad.headline.feed.RewardVideoListener;
import ad.manager.nativead.AdViewHost;
import ad.manager.nativead.NativeAdManager;

public class HeadlineAdapter extends BaseAdapter {
    public static final String TAG = "HeadlineAdapter";

    public final NativeAdLoader nativeLoader = new NativeAdLoader();
    public final ExpressAdController express = new ExpressAdController();

    @Override
    public String getAdapterName() {
        return "headline";
    }

    @Override
    public void checkAD(ADParam param) {
    }

    @Override
    public void loadAD(ADParam param) {
        if ("msg".equals(param.getType())) {
            nativeLoader.loadAd(param);
        } else if ("video".equals(param.getType())) {
            express.loadRewardVideo(param);
        } else {
            super.loadAD(param);
        }
    }

    @Override
    public void openAD(ADParam param, AdViewHost host) {
        Activity activity = host.getActivity() != null ? host.getActivity() : NativeAdManager.getManager().currentActivity();
        TTRewardVideoAd video = express.rewardVideoAds.get(param.getId());
        if (video != null && activity != null) {
            video.setRewardAdInteractionListener(new RewardVideoListener(express, param, video));
            video.showRewardVideoAd(activity);
        } else {
            super.openAD(param, host);
        }
    }

    @Override
    public void closeAD(ADParam param) {
        if ("msg".equals(param.getType())) {
            nativeLoader.closeAd(param);
        } else {
            super.closeAD(param);
        }
    }
}
