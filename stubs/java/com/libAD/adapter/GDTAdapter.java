// Stand-in for the vimedia mediation layer's GDT adapter (not served by Maven Central): hands the mediation's loads,
// opens and closes to the app's own GDT agents (ad.gdt.agent) by the request's type: splash (SplashManager with its
// listener, loaded when opened), plaque (the unified interstitial with InterstitialAdListener), fullscreen
// (GdtFullScreenAgent), video (GdtRewardVideoAgent), banner (GdtBannerListener, loaded when opened) and msg (the native
// unified ad with NativeAdListener, rendered by NativeAdRenderer when the mediation shows it). What the ads are is the
// GDT SDK stand-in's answer (com/qq/e).
package com.libAD.adapter;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;
import com.vimedia.ad.common.ADParam;
import com.vimedia.ad.common.BaseAdapter;

import ad.gdt.agent.AdViewManager;
import ad.gdt.agent.GdtBannerListener;
import ad.gdt.agent.GdtFullScreenAgent;
import ad.gdt.agent.GdtRewardVideoAgent;
import ad.gdt.agent.GdtSplashListener2;
import ad.gdt.agent.InterstitialAdListener;
import ad.gdt.agent.NativeAdListener;
import ad.gdt.agent.NativeAdRenderer;
import ad.gdt.agent.SplashLayoutListener;
import ad.gdt.agent.SplashManager;
import ad.manager.nativead.AdViewHost;
import ad.manager.nativead.NativeAdManager;

public class GDTAdapter extends BaseAdapter {
    public static final String TAG = "GDTAdapter";

    public final AdViewManager views = new AdViewManager();
    public final GdtFullScreenAgent fullScreen = new GdtFullScreenAgent();
    public final GdtRewardVideoAgent video = new GdtRewardVideoAgent();
    public final NativeAdRenderer renderer = new NativeAdRenderer();

    @Override
    public String getAdapterName() {
        return "gdt";
    }

    @Override
    public void checkAD(ADParam param) {
    }

    @Override
    public void loadAD(ADParam param) {
        Activity activity = NativeAdManager.getManager().currentActivity();
        switch (param.getType()) {
            case "splash":
            case "banner":
                // Asked for when it opens, in the container it opens in.
                param.setStatusLoadSuccess();
                break;
            case "plaque":
                if (activity == null) {
                    super.loadAD(param);
                    return;
                }
                UnifiedInterstitialAD interstitial = new UnifiedInterstitialAD(activity, param.getCode(),
                        new InterstitialAdListener(views, param));
                views.interstitialAds.put(param.getId(), interstitial);
                interstitial.loadAD();
                break;
            case "fullscreen":
                fullScreen.loadAd(param);
                break;
            case "video":
                video.loadOrQueue(param);
                break;
            case "msg":
                new NativeUnifiedAD(NativeAdManager.getManager().application, param.getCode(),
                        new NativeAdListener(renderer, param)).loadData(1);
                break;
            default:
                super.loadAD(param);
        }
    }

    @Override
    public void openAD(ADParam param, AdViewHost host) {
        Activity activity = host.getActivity() != null ? host.getActivity() : NativeAdManager.getManager().currentActivity();
        UnifiedInterstitialAD interstitial = views.interstitialAds.get(param.getId());
        UnifiedInterstitialAD full = fullScreen.adMap.get(param.getId());
        RewardVideoAD reward = video.rewardVideoAds.get(param.getId());
        if (activity == null) {
            super.openAD(param, host);
        } else if ("splash".equals(param.getType())) {
            SplashManager splash = new SplashManager();
            splash.currentParam = param;
            splash.currentPosId = param.getCode();
            splash.adLayout = new RelativeLayout(activity);
            splash.parentGroup = splash.adLayout;
            splash.countdownView = new TextView(activity);
            splash.splashShowing = true;
            SplashAD ad = new SplashAD(activity, param.getCode(), new GdtSplashListener2(splash));
            splash.adLayout.getViewTreeObserver().addOnGlobalLayoutListener(new SplashLayoutListener(splash, ad));
            host.addADView(splash.adLayout, "splash");
        } else if ("banner".equals(param.getType())) {
            UnifiedBannerView banner = new UnifiedBannerView(activity, param.getCode(), new GdtBannerListener(views, param));
            FrameLayout container = new FrameLayout(activity);
            container.addView(banner);
            views.bannerView = banner;
            views.containers.put(param.getId(), container);
            host.addADView(container, "banner");
            banner.loadAD();
        } else if (interstitial != null) {
            interstitial.show(activity);
        } else if (full != null) {
            full.showFullScreenAD(activity);
        } else if (reward != null) {
            video.currentParam = param;
            video.videoComplete = false;
            reward.showAD(activity);
        } else {
            super.openAD(param, host);
        }
    }

    @Override
    public void closeAD(ADParam param) {
        if ("banner".equals(param.getType())) {
            views.closeBanner(param);
        } else {
            super.closeAD(param);
        }
    }
}
