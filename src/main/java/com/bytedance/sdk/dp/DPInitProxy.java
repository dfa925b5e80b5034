/*
 * Sets up the SDK's crash reporting, performance monitoring, app log identifiers, network
 * tracking, emoji resources and ad SDK polling. All of it is guarded by the shared
 * InitFlags.initialized flag. setTokenResult records the outcome of a separate token step, is what
 * sets that flag, and notifies InitConfig.initListener. drawPreload starts a draw feed request
 * into DrawPreloadCache when no unexpired entry is cached and no request is running. drawPreload2
 * and getVodVersion hand off to the video preload manager and the player engine.
 */
package com.bytedance.sdk.dp;

import android.content.Context;
import android.content.IntentFilter;

import com.bytedance.applog.AppLog;
import com.bytedance.framwork.core.apm.SDKMonitorUtils;
import com.bytedance.sdk.dp.core.view.digg.EmojiManager;
import com.ss.ttvideoengine.TTVideoEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import dpsdk.internal.core.impl.net.NetworkListener;
import dpsdk.internal.core.impl.net.NetworkMonitor;
import dpsdk.internal.core.impl.service.ad.AdSdkInitManager;
import app.feed.api.ApiClient;
import dpsdk.internal.core.impl.service.draw.DrawPreloadCache;
import dpsdk.internal.core.impl.service.draw.DrawPreloadCallback;
import app.draw.comment.VideoPreloadManager;
import event.bus.EventBus;
import app.init2.InitConfig;
import app.init2.InitFlags;
import app.feed.callback.FeedParams;
import dpsdk.internal.core.impl.service.utils.ApmParams;
import app.common.AppContextHolder;
import dpsdk.internal.core.impl.service.utils.AppLogDataObserver;
import dpsdk.internal.core.impl.service.utils.AppLogHelper;
import app.common.CrashHandler;
import app.crash.CrashInitializer;
import app.common.LikeStatusCache;
import app.common.Logger2;
import dpsdk.internal.core.impl.service.utils.MonitorCommonParams;
import dp.digg.emoji.DefaultEmojiConfig;
import dp.digg.emoji.DiggFlags;

import support.collection.ResourceCache;

import org.json.JSONObject;

/**
 * Runs the whole setup on every call until setTokenResult(true) sets InitFlags.initialized; this
 * method never sets the flag itself.
 */
public final class DPInitProxy {
    public static void init(Context context, DPSdkConfig config) {
        // Once setTokenResult(true) has run, every later call returns at once without touching any
        // subsystem.
        if (!InitFlags.initialized.get()) {
            try {
                // Any failure in crash and APM setup is only logged, so the rest of init still
                // runs.
                CrashInitializer.init(AppContextHolder.context, "YOUR_APP_ID", 2918L, "2.9.1.8",
                        ApmParams.commonParams, ApmParams.customParams);
            } catch (Throwable e) {
                Logger2.logDebug("APMHelper", "apm init error, check ignore", e);
            }
            Context appContext = AppContextHolder.context;
            // Builds the header sent with monitor data; if a put throws, the object keeps the keys
            // added before it and init carries on.
            JSONObject object = new JSONObject();
            try {
                object.put("aid", "YOUR_APP_ID");
                object.put("device_id", AppLog.getDid());
                object.put("host_aid", InitConfig.hostAppId);
                object.put("app_version", "2.9.1.8");
                object.put("channel", "");
                object.put("update_version_code", "2.9.1.8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Both monitor endpoints take their base from the app.server system property, so
            // setting that property redirects settings fetches and performance reports.
            SDKMonitorUtils.setConfigUrl("YOUR_APP_ID",
                    Arrays.asList(new String[]{System.getProperty("app.server", "https://monitor.example") + "/settings/get"}));
            SDKMonitorUtils.setDefaultReportUrl("YOUR_APP_ID",
                    Collections.singletonList(System.getProperty("app.server", "https://monitor.example") + "/monitor/collect/c/performance/"));
            // The monitor is given the application context rather than the caller's context, so no
            // short-lived context is held.
            SDKMonitorUtils.initMonitor(appContext.getApplicationContext(), "YOUR_APP_ID", object, true,
                    new MonitorCommonParams());
            if (InitConfig.isInitAppLog) {
                if (AppLog.getHeader() == null) {
                    // header not ready yet: wait for AppLog to report it
                    AppLog.addDataObserver(new AppLogDataObserver());
                } else {
                    // With the header already present, device id, install id and user unique id
                    // are copied right away instead of waiting for the observer.
                    AppLogHelper.updateDid();
                    AppLogHelper.updateIid();
                    AppLogHelper.updateUserUniqueId();
                }
            }
            // Built only for its construction side effects; the instance is not stored.
            new CrashHandler();
            EventBus.getInstance();
            List<NetworkListener> listeners = NetworkMonitor.listeners;
            // The current network type is read before the receiver is registered, so it holds a
            // value before any connectivity broadcast arrives.
            NetworkMonitor.networkType = AppContextHolder.getNetworkType(AppContextHolder.context);
            try {
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                // A failed registration is swallowed, and networkType then stays at the value read
                // above.
                AppContextHolder.context.registerReceiver(NetworkMonitor.receiver, filter);
            } catch (Throwable e) {}
            // DiggFlags.enabled keeps repeated init calls from replacing the emoji config and
            // caches after the first run.
            if (!DiggFlags.enabled.get()) {
                EmojiManager manager = EmojiManager.getInstance();
                DefaultEmojiConfig emojiConfig = new DefaultEmojiConfig();
                manager.config = emojiConfig;
                EmojiManager diggManager = EmojiManager.getInstance();
                Context diggContext = AppContextHolder.context;
                // Locking the singleton and checking its initialized field means the caches and
                // resource directory are set only once, even with concurrent callers.
                synchronized (diggManager) {
                    if (!diggManager.initialized) {
                        diggManager.context = diggContext.getApplicationContext();
                        diggManager.resDir = new File(diggManager.context.getFilesDir(), "tt_multi_digg_res");
                        float density = diggManager.context.getResources().getDisplayMetrics().density;
                        diggManager.viewCache = new WeakHashMap<>();
                        diggManager.listeners = new ArrayList<>();
                        diggManager.iconCache = new ResourceCache<>();
                        diggManager.animCache = new ResourceCache<>();
                        diggManager.initialized = true;
                    }
                }
                DiggFlags.enabled.set(true);
            }
            // Called only to create the like-status singleton early.
            LikeStatusCache.getInstance();
            AdSdkInitManager adManager = AdSdkInitManager.getInstance();
            if (AppContextHolder.isAdSdkAvailable()) {
                // If the ad SDK is present but not ready, message 1 is sent now and message 2
                // after 500 ms on the polling handler.
                if (!AppContextHolder.isAdSdkReady()) {
                    Logger2.logDebug("AdSdkInitManager", "startPolling: ", null);
                    adManager.pollingHandler.sendEmptyMessage(1);
                    adManager.pollingHandler.sendEmptyMessageDelayed(2, 500L);
                } else {
                    Logger2.logDebug("AdSdkInitManager", "startPolling: no need", null);
                }
            }
        }
    }

    public static void setTokenResult(boolean success) {
        AtomicBoolean initSuccess = InitFlags.initialized;
        Logger2.logDebug("InitHelper", "dpsdk init complete: " + success, null);
        // After a success, later results are ignored. A false result leaves the flag unset, so the
        // listener can hear false more than once and true later.
        if (!InitFlags.initialized.get()) {
            if (success) {
                InitFlags.initialized.set(true);
            }
            DPSdkConfig.InitListener listener = InitConfig.initListener;
            if (listener != null) {
                try {
                    // Exceptions from host listener code are printed rather than passed back to
                    // the caller.
                    listener.onInitComplete(success);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void drawPreload() {
        DrawPreloadCache cache = DrawPreloadCache.getInstance();
        // request only when nothing valid is cached and no request is running
        if ((cache.cachedFeed == null || cache.expireTime <= 0L || System.currentTimeMillis() >= cache.expireTime)
                && !cache.isLoading) {
            // Set before dispatch so that overlapping calls see a running request and skip; the
            // callback is given the cache to fill.
            cache.isLoading = true;
            ApiClient client = ApiClient.getInstance();
            DrawPreloadCallback callback = new DrawPreloadCallback(cache);
            FeedParams params = FeedParams.newDefault();
            params.url = "hotsoon_video_detail_draw";
            params.isPreload = true;
            client.dispatchRequest(callback, params, null);
        }
    }

    public static void drawPreload2() {
        VideoPreloadManager.getInstance().preload();
    }

    public static String getVodVersion() {
        return TTVideoEngine.getEngineVersion();
    }
}
