// Stand-in for the vimedia mediation SDK's ad manager (ad service, not served by Maven Central): keeps the current activity;
// registers the network adapters it has (Kuaishou, Pangle, GDT, Baidu) with the app's ad manager (NativeAdManager) when the application is
// created; loads a position of the app's ad config (CoreManager.adConfig) by making its request (an ADParam with the
// position's attributes) and handing it to the app's load task, which asks the position's platform adapter; tells the
// app's strategy listener (AdStrategyRegistry) of each load's result and the ad's events; answers ready ads by position.
package com.vimedia.ad.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import android.os.Handler;
import android.os.Looper;

import com.vimedia.ad.adapter.KuaiShouAdapter;
import com.vimedia.core.kinetic.config.ADConfig;
import com.vimedia.core.kinetic.jni.ADNative;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicInteger;

import ad.manager.nativead.AdStrategyRegistry;
import ad.manager.nativead.LoadAdTask;
import ad.manager.nativead.LoadBannerTask;
import ad.manager.nativead.NativeAdManager;
import app.core.manager.CoreManager;

public class ADManager {
    private static final ADManager INSTANCE = new ADManager();

    /** Listener of an ad's events: opened (OOO0), status changed (oO0OOOo0), shown with a result (oo0O0o0O), closed (oo000). */
    public interface OOO0 {
        void OOO0(ADParam adParam);

        void oO0OOOo0(ADParam adParam, int status);

        void oo0O0o0O(ADParam adParam, ADDefine.ADResult result, ad.manager.nativead.AdResultLog log);

        void oo000(ADParam adParam);
    }
    private WeakReference<Activity> activity = new WeakReference<>(null);
    private final AtomicInteger nextId = new AtomicInteger(1);
    private final Handler main = new Handler(Looper.getMainLooper());

    public static ADManager getInstance() {
        return INSTANCE;
    }

    public Activity getActivity() {
        return activity.get();
    }

    public void setActivity(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public void init() {
    }

    /** Gives the app's ad manager the application and the network adapters. */
    public void applicationOnCreate(Application application) {
        NativeAdManager manager = NativeAdManager.getManager();
        manager.application = application;
        if (manager.getAdapter("kuaishou") == null) {
            manager.adapters.add(new KuaiShouAdapter());
        }
        if (manager.getAdapter("headline") == null) {
            manager.adapters.add(new com.libAD.adapter.HeadlineAdapter());
        }
        if (manager.getAdapter("gdt") == null) {
            manager.adapters.add(new com.libAD.adapter.GDTAdapter());
        }
        if (manager.getAdapter("baidu") == null) {
            manager.adapters.add(new com.libAD.adapter.BaiduAdapter());
        }
    }

    public void applicationAttachBaseContext(Application application, Context base) {
    }

    public void activityOnCreate(Activity activity) {
        setActivity(activity);
    }

    public void activityOnResume(Activity activity) {
        setActivity(activity);
    }

    public void activityOnPause(Activity activity) {
    }

    /** Forgets the activity when it is the one kept. */
    public void activityOnDestory(Activity activity) {
        if (this.activity.get() == activity) {
            setActivity(null);
        }
    }

    /** The position of this name in the app's ad config, or null. */
    public static ADConfig.ADPosition position(String positionName) {
        ADConfig config = CoreManager.instance().adConfig;
        if (config != null && positionName != null) {
            for (ADConfig.ADPosition position : config.adPositions) {
                if (positionName.equals(position.name)) {
                    return position;
                }
            }
        }
        return null;
    }

    /** Closes the ads open at the position. */
    public void closeAD(String positionName) {
        for (ADParam param : NativeAdManager.getManager().adParams.values()) {
            int status = param.getStatus();
            if (positionName.equals(param.getPositionName())
                    && (status == ADParam.ADItemStaus_Opening || status == ADParam.ADItemStaus_Opened)) {
                NativeAdManager.getManager().closeAD2(param);
            }
        }
    }

    /** The position's loaded request that waits to be shown (the first one loaded), or null. */
    public ADParam getReadyParam(String positionName) {
        ADParam ready = null;
        for (ADParam param : NativeAdManager.getManager().adParams.values()) {
            if (param.getStatus() == ADParam.ADItemStaus_LoadSuccess && param.getPositionName().equals(positionName)
                    && (ready == null || param.getId() < ready.getId())) {
                ready = param;
            }
        }
        return ready;
    }

    public boolean isADReady(String positionName) {
        return getReadyParam(positionName) != null;
    }

    /**
     * Starts loading a position: answers its request id, -1 when the config has no such position, -2 while one of
     * the position's requests is loading. The request is handed to the app's load task on the main thread.
     */
    public int loadAD(String positionName) {
        ADConfig.ADPosition position = position(positionName);
        if (position == null) {
            return -1;
        }
        NativeAdManager manager = NativeAdManager.getManager();
        for (ADParam param : manager.adParams.values()) {
            if (positionName.equals(param.getPositionName()) && param.getStatus() == ADParam.ADItemStaus_Loading) {
                return -2;
            }
        }
        ADParam param = new ADParam();
        param.setId(nextId.getAndIncrement());
        param.a(position.values);
        param.setValue("positionName", positionName);
        param.setValue("code", position.position == null ? "" : position.position);
        param.setValue("strategyName", ADNative.getStrategyName(positionName));
        if (param.getOpenType().isEmpty()) {
            param.setValue("openType", param.getType());
        }
        manager.adParams.put(param.getId(), param);
        main.post("banner".equals(param.getType()) ? new LoadBannerTask(manager, param, positionName)
                : new LoadAdTask(manager, param));
        return param.getId();
    }

    public int loadAD(String positionName, int weight, int overtime) {
        return loadAD(positionName);
    }

    /** Tells the strategy that asked for the request how its load ended, once the network's callback has returned. */
    static void loadResult(ADParam param, boolean loaded) {
        AdStrategyRegistry.AdLoadListener listener = AdStrategyRegistry.getSharedInstance().getStrategyListener(param);
        if (listener != null) {
            INSTANCE.main.post(() -> {
                if (loaded) {
                    listener.onAdLoaded(param);
                } else {
                    listener.onAdLoadFailed(param, param.getLoadError());
                }
            });
        }
    }

    /** The app's listener of the request's events, or null. */
    static AdStrategyRegistry.AdEventListener events(ADParam param) {
        return AdStrategyRegistry.getSharedInstance().findListener(param);
    }
}
