// Stand-in for the vimedia mediation layer's Kuaishou adapter (not served by Maven Central): hands the mediation's loads,
// opens and closes to the Kuaishou SDK stand-in with the app's own Kuaishou listeners (ad.kuaishou.listeners) by the
// request's type: plaque (interstitial), video (reward video), msg (native data the app draws), yuans (feed view),
// splash (loaded when opened, shown by KSSplashActivity).
package com.vimedia.ad.adapter;

import android.app.Activity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.vimedia.ad.common.ADParam;
import com.vimedia.ad.common.BaseAdapter;

import ad.kuaishou.listeners.InterstitialAdCache;
import ad.kuaishou.listeners.KsAdManager;
import ad.kuaishou.listeners.KsFeedLoadListener;
import ad.kuaishou.listeners.KsInterstitialInteractionListener;
import ad.kuaishou.listeners.KsInterstitialLoadListener;
import ad.kuaishou.listeners.KsNativeAdLoadListener;
import ad.kuaishou.listeners.KsRewardInteractionListener;
import ad.kuaishou.listeners.KsRewardLoadListener;
import ad.kuaishou.listeners.KsSplashTrackListener;
import ad.manager.nativead.AdViewHost;
import ad.manager.nativead.NativeAdManager;
import ad.view.newyear.NativeMsgData;

public class KuaiShouAdapter extends BaseAdapter {
    public static final String TAG = "KuaiShouAdapter";

    public final KsAdManager ksManager = new KsAdManager();
    public final InterstitialAdCache interstitials = new InterstitialAdCache();

    @Override
    public String getAdapterName() {
        return "kuaishou";
    }

    @Override
    public void checkAD(ADParam param) {
    }

    @Override
    public void loadAD(ADParam param) {
        KsLoadManager loader = KsAdSDK.getLoadManager();
        String posId = param.getCode();
        switch (param.getType()) {
            case "plaque":
                loader.loadInterstitialAd(posId, new KsInterstitialLoadListener(interstitials, param));
                break;
            case "video":
                loader.loadRewardVideoAd(posId, new KsRewardLoadListener(ksManager, param));
                break;
            case "msg":
                loader.loadNativeAd(posId, new KsNativeAdLoadListener(ksManager, param));
                break;
            case "yuans":
                loader.loadFeedAd(posId, new KsFeedLoadListener(param,
                        new NativeMsgData(NativeAdManager.getManager().application, param)));
                break;
            case "splash":
                // The splash is asked for when it opens, in the container it opens in.
                param.setStatusLoadSuccess();
                break;
            default:
                super.loadAD(param);
        }
    }

    @Override
    public void openAD(ADParam param, AdViewHost host) {
        Activity activity = host.getActivity() != null ? host.getActivity() : NativeAdManager.getManager().currentActivity();
        KsInterstitialAd interstitial = interstitials.ads.get(param.getId());
        KsRewardVideoAd reward = ksManager.rewardAds.get(param.getId());
        if ("splash".equals(param.getType())) {
            KsAdSDK.getLoadManager().loadSplashScreenAd(param.getCode(), new KsSplashTrackListener(param, host));
        } else if (interstitial != null && activity != null) {
            interstitial.setAdInteractionListener(new KsInterstitialInteractionListener(interstitials, param));
            interstitial.showInterstitialAd(activity);
        } else if (reward != null && activity != null) {
            ksManager.rewarded = false;
            reward.setRewardAdInteractionListener(new KsRewardInteractionListener(ksManager, host, param));
            reward.showRewardVideoAd(activity);
        } else {
            super.openAD(param, host);
        }
    }

    @Override
    public void closeAD(ADParam param) {
        if ("msg".equals(param.getType())) {
            ksManager.closeNativeAd(param);
        } else {
            super.closeAD(param);
        }
    }
}
