// Stand-in for the vimedia mediation layer's Pangle adapter (not served by Maven Central): hands the mediation's loads to
// the app's Pangle agents by the request's type (msg: the feed loader NativeAdLoader; video: ExpressAdController's reward
// video; splash: ExpressAdController's splash load, shown by SplashAdManager; plaque and fullscreen: the full-screen
// video with FullScreenVideoAdListener and PlaqueVideoAdListener; draw: the draw ad as DrawFeedAdWrapper), shows a loaded
// ad on the caller's activity or in its host and closes native and draw ads. What the ads are is the Pangle SDK
// stand-in's answer (com/bytedance/sdk/openadsdk).
package com.libAD.adapter;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.vimedia.ad.common.ADParam;
import com.vimedia.ad.common.BaseAdapter;

import java.util.Collections;
import java.util.List;

import ad.express.impl.DrawFeedAdWrapper;
import ad.headline.feed.ExpressAdController;
import ad.headline.feed.FullScreenAdCache;
import ad.headline.feed.FullScreenVideoAdListener;
import ad.headline.feed.NativeAdLoader;
import ad.headline.feed.PlaqueVideoAdListener;
import ad.headline.feed.RewardVideoListener;
import ad.headline.feed.SplashAdLoadListener;
import ad.headline.feed.SplashAdManager;
import ad.manager.nativead.AdViewHost;
import ad.manager.nativead.NativeAdManager;
import app.ad.widget.card.AdCard;
import sdk.base.handler.DensityUtil;

public class HeadlineAdapter extends BaseAdapter {
    public static final String TAG = "HeadlineAdapter";

    public final NativeAdLoader nativeLoader = new NativeAdLoader();
    public final ExpressAdController express = new ExpressAdController();
    public final FullScreenAdCache fullScreen = new FullScreenAdCache();
    public final SparseArray<DrawFeedAdWrapper> drawAds = new SparseArray<>();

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
        } else if ("splash".equals(param.getType())) {
            adNative().loadSplashAd(slot(param), new SplashAdLoadListener(express, param), 3000);
        } else if ("plaque".equals(param.getType()) || "fullscreen".equals(param.getType())) {
            adNative().loadFullScreenVideoAd(slot(param), new FullScreenVideoAdListener(fullScreen, param));
        } else if ("draw".equals(param.getType())) {
            adNative().loadDrawFeedAd(slot(param), new DrawLoadListener(param));
        } else {
            super.loadAD(param);
        }
    }

    private static TTAdNative adNative() {
        return TTAdSdk.getAdManager().createAdNative(NativeAdManager.getManager().application);
    }

    private static AdSlot slot(ADParam param) {
        return new AdSlot.Builder().setCodeId(param.getCode()).build();
    }

    /** Keeps the first draw ad of a load as the request's DrawFeedAdWrapper. */
    private final class DrawLoadListener implements TTAdNative.DrawFeedAdListener {
        private final ADParam param;

        DrawLoadListener(ADParam param) {
            this.param = param;
        }

        @Override
        public void onError(int code, String message) {
            param.setStatusLoadFail(String.valueOf(code), message);
        }

        @Override
        public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {
            if (ads == null || ads.isEmpty()) {
                param.setStatusLoadFail("", "no ad");
                return;
            }
            drawAds.put(param.getId(), new DrawFeedAdWrapper(ads.get(0), param.getId()));
            param.onDataLoaded();
            param.setStatusLoadSuccess();
        }
    }

    @Override
    public void openAD(ADParam param, AdViewHost host) {
        Activity activity = host.getActivity() != null ? host.getActivity() : NativeAdManager.getManager().currentActivity();
        TTRewardVideoAd video = express.rewardVideoAds.get(param.getId());
        TTSplashAd splashAd = express.splashAds.get(param.getId());
        TTFullScreenVideoAd fullScreenAd = fullScreen.fullScreenAds.get(param.getId());
        DrawFeedAdWrapper draw = drawAds.get(param.getId());
        if (video != null && activity != null) {
            video.setRewardAdInteractionListener(new RewardVideoListener(express, param, video));
            video.showRewardVideoAd(activity);
        } else if (splashAd != null && activity != null) {
            express.splashAds.remove(param.getId());
            SplashAdManager splash = SplashAdManager.getInstance();
            splash.currentParam = param;
            splash.splashLayout = new RelativeLayout(activity);
            splash.splashContainer = new FrameLayout(activity);
            splash.splashLayout.addView(splash.splashContainer);
            splash.groupViews.put(param.getId(), splash.splashLayout);
            host.addADView(splash.splashLayout, "splash");
            splash.showSplashAd(splashAd);
        } else if (fullScreenAd != null && activity != null) {
            fullScreenAd.setFullScreenVideoAdInteractionListener(new PlaqueVideoAdListener(fullScreen, param));
            fullScreenAd.showFullScreenVideoAd(activity);
        } else if (draw != null && activity != null) {
            openDraw(param, draw, activity, host);
        } else {
            super.openAD(param, host);
        }
    }

    /** The draw ad's view in a cell of the host: shown once on screen, a tap on it is a click. */
    private void openDraw(final ADParam param, DrawFeedAdWrapper draw, Activity activity, AdViewHost host) {
        FrameLayout cell = new FrameLayout(activity);
        View view = draw.getView();
        cell.addView(view);
        draw.registerViews(cell, Collections.singletonList(view), Collections.<View>emptyList(), new AdCard.ViewClickListener() {
            @Override
            public void onViewAttached(AdCard ad) {
                param.onADShow();
                param.openSuccess();
            }

            @Override
            public void onViewClick(View clicked, AdCard ad) {
                param.onClicked();
            }

            @Override
            public void onViewLongClick(View clicked, AdCard ad) {
                param.onClicked();
            }
        });
        host.addADView(cell, "draw");
    }

    @Override
    public void closeAD(ADParam param) {
        DrawFeedAdWrapper draw = drawAds.get(param.getId());
        if ("msg".equals(param.getType())) {
            nativeLoader.closeAd(param);
        } else if (draw != null) {
            drawAds.remove(param.getId());
            DensityUtil.removeFromParent((View) draw.getView().getParent());
            super.closeAD(param);
        } else {
            super.closeAD(param);
        }
    }
}
