// Stand-in for the vimedia mediation layer's Baidu adapter (not served by Maven Central): its log tag, and the
// mediation's loads and opens handed to the app's own Baidu agents (ad.gdt.agent) by the request's type: splash
// (SplashAdManager's listener; shown in the container it opens in), plaque (the express interstitial with
// BaiduInterstitialListener) and msg (the feed ad with BaiduNativeCallback, shown by the mediation). What the ads are
// is the Baidu SDK stand-in's answer (com/baidu/mobads).
package com.libAD.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.SplashAd;
import com.vimedia.ad.common.ADParam;
import com.vimedia.ad.common.BaseAdapter;

import ad.gdt.agent.BaiduInterstitialListener;
import ad.gdt.agent.BaiduNativeCallback;
import ad.gdt.agent.InterstitialAdCache;
import ad.gdt.agent.MsgViewManager;
import ad.gdt.agent.SplashAdManager;
import ad.manager.nativead.AdViewHost;
import ad.manager.nativead.NativeAdManager;

public class BaiduAdapter extends BaseAdapter {
    public static final String TAG = "BaiduAdapter";

    public final SplashAdManager splash = new SplashAdManager();
    public final InterstitialAdCache interstitials = new InterstitialAdCache();
    public final MsgViewManager msgs = new MsgViewManager();

    @Override
    public String getAdapterName() {
        return "baidu";
    }

    @Override
    public void checkAD(ADParam param) {
    }

    @Override
    public void loadAD(ADParam param) {
        NativeAdManager manager = NativeAdManager.getManager();
        if ("splash".equals(param.getType())) {
            splash.loadParam = param;
            SplashAd ad = new SplashAd(manager.application, param.getCode(), splash.interactionListener);
            splash.splashAds.put(param.getId(), ad);
            ad.load();
        } else if ("plaque".equals(param.getType())) {
            ExpressInterstitialAd ad = new ExpressInterstitialAd(manager.application, param.getCode());
            ad.setLoadListener(new BaiduInterstitialListener(param));
            interstitials.expressAds.put(param.getId(), ad);
            ad.load();
        } else if ("msg".equals(param.getType())) {
            new BaiduNativeManager(manager.application, param.getCode()).loadFeedAd(new BaiduNativeCallback(msgs, param));
        } else {
            super.loadAD(param);
        }
    }

    @Override
    public void openAD(ADParam param, AdViewHost host) {
        Activity activity = host.getActivity() != null ? host.getActivity() : NativeAdManager.getManager().currentActivity();
        SplashAd splashAd = splash.splashAds.get(param.getId());
        ExpressInterstitialAd interstitial = interstitials.expressAds.get(param.getId());
        if (activity != null && splashAd != null) {
            splash.splashAds.remove(param.getId());
            splash.adParam = param;
            splash.splashAd = splashAd;
            splash.adContainer = new RelativeLayout(activity);
            splash.splashView = splash.adContainer;
            splash.splashView.setVisibility(View.INVISIBLE);
            host.addADView(splash.adContainer, "splash");
            splashAd.show(splash.adContainer);
        } else if (activity != null && interstitial != null) {
            interstitials.expressAds.remove(param.getId());
            interstitial.show(activity);
        } else {
            super.openAD(param, host);
        }
    }
}
