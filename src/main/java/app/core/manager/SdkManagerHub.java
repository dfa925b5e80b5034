/*
 * Coordinates startup and the Activity lifecycle for a set of optional SDK managers held in static
 * fields. The host application calls onAttachBaseContext, which fills the manager fields through
 * initManagers, and onApplicationCreate, which loads an activity name list and registers lifecycle
 * callbacks that feed the dispatch methods. initSdk does its work once: it records user consent,
 * starts native code, restores cached configs and initialises each manager. Until initSdk runs, a
 * resumed activity is only remembered in currentActivity, and initSdk later replays create and
 * resume for it. Every dispatch skips activities whose class name matches the list.
 */
package app.core.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.qq.e.base.IBase;
import com.qq.e.base.IInApp;
import com.qq.e.base.IOutApp;
import com.qq.e.base.IStart;
import com.vimedia.ad.common.ADManager;
import com.vimedia.core.kinetic.api.Constant;
import com.vimedia.core.kinetic.common.param.Utils;
import com.vimedia.core.kinetic.config.ADConfig;
import com.vimedia.core.kinetic.jni.CoreNative;
import com.vimedia.core.kinetic.jni.UmengNative;
import com.vimedia.extensions.ExtentionManager;
import com.vimedia.pay.manager.PayManager;
import com.vimedia.push.PHManager;
import com.vimedia.rs.RSManager;
import com.vimedia.social.SocialManager;
import com.vimedia.tj.TJManager;
import com.vimedia.track.TrackManager;

import java.util.HashMap;

import app.net.device.ChargingMonitor;
import app.base.util.log.LogHelper;
import sdk.base.handler.DensityUtil;
import app.bitmap.KeyValueStore;
import app.ad.popup.KeyValueXml;
import app.ad.popup.SplashViewFactory;
import app.config.remap.AssetRemapTable;
import app.sdk.core.engine.startup.StartupTasks;
import bootstrap.context.AppInit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SdkManagerHub {
    /**
     * Holds an activity resumed before initSdk. initSdk makes it the foreground activity, replays
     * its create and resume, and then sets this back to null.
     */
    public static Activity currentActivity;
    /**
     * Each manager field is assigned in initManagers and stays null if its getInstance throws, so
     * every use below checks for null first.
     */
    public static ADManager adManager;
    public static TrackManager trackManager;
    public static TJManager tjManager;
    public static PHManager pushManager;
    public static PayManager payManager;
    public static SocialManager socialManager;
    public static ExtentionManager extensionManager;
    /**
     * Guard for initSdk. It is set before any initialisation work, so the dispatch methods treat
     * the SDK as ready from that point on.
     */
    public static boolean sdkInitialized;
    public static boolean applicationCreated;
    public static boolean baseContextAttached;
    /**
     * Stored by initSdk. In the RS fallback, tracking only starts when this is non-null.
     */
    public static FeatureConfig featureConfig;
    /**
     * Holds the entries of the "list" array in wb/actwhitelist.json. While this is null,
     * isActivityAllowed lets every activity through.
     */
    public static JSONArray activityWhitelist;

    // ===== Initialization entry =====

    public static void initSdk(Context context, FeatureConfig config) {
        // Every call after the first returns here. The flag is set before the work below, so a
        // failure part way through is never retried.
        if (sdkInitialized) {
            return;
        }
        featureConfig = config;
        sdkInitialized = true;
        // An activity that resumed before initialisation becomes the foreground activity now, and
        // also the game activity if it implements IBase.
        if (currentActivity != null) {
            CoreManager core = CoreManager.instance();
            Activity pending = currentActivity;
            if (pending instanceof IBase) {
                core.gameActivity = pending;
            }
            core.foregroundActivity = pending;
        }
        CoreManager core = CoreManager.instance();
        // This block runs only while hasSplash is false and then sets it, so it runs at most once.
        // dispatchActivityCreate reads the same flag to decide between starting the network now
        // and deferring through autoMmc.
        if (!core.hasSplash) {
            Log.i("core-manager", "init");
            core.userAgreed = true;
            // Consent is stored persistently as well, and onApplicationCreate reads it back on
            // later launches.
            KeyValueStore.putBoolean2("sdk_user_agreed", true);
            core.hasSplash = true;
            // An Exception from the startup tasks or from native init skips the rest of this try
            // and leaves nativeReady false. The cached configs below are still restored.
            try {
                StartupTasks.run();
                if (SplashViewFactory.getInstance().loadCustomLibrary) {
                    try {
                        // The file name goes through the asset remap table, so the library that is
                        // loaded may have a different name from libvigame.so.
                        String libraryName = AssetRemapTable.getInstance().remap("libvigame.so");
                        // System.loadLibrary expects the name without the "lib" prefix and ".so" suffix
                        if (libraryName.startsWith("lib") && libraryName.endsWith(".so")) {
                            String withoutPrefix = libraryName.substring(3);
                            // For example, "libvigame.so" becomes "vigame.so" and then "vigame". A
                            // name without both the prefix and the suffix is passed through
                            // unchanged.
                            libraryName = withoutPrefix.substring(0, withoutPrefix.length() - 3);
                        }
                        Log.i("core-manager", "so key:" + libraryName);
                        // Any Throwable from the load, such as a link error, is swallowed, so
                        // CoreNative.init below still runs.
                        System.loadLibrary(libraryName);
                    } catch (Throwable e) {
                    }
                }
                // Native init follows the optional library load, and nativeReady is set only if
                // init returns normally.
                CoreNative.init();
                Log.i("core-manager", "init   ,autoMMC : " + core.autoMmc);
                core.nativeReady = true;
                // autoMmc is set by dispatchActivityCreate when an IStart activity was created
                // before native startup. This runs the network init it deferred.
                if (core.autoMmc) {
                    core.initNetwork();
                }
            } catch (Exception e) {
            }
            // Configs cached from earlier sessions are read from preferences. A missing or empty
            // value leaves the matching field unchanged.
            String adConfigText = core.readPref("ConfigAD2");
            if (adConfigText != null && adConfigText.length() > 0) {
                core.adConfig = ADConfig.parse(adConfigText);
            }
            String xyxConfigText = core.readPref("XYXCfg");
            if (xyxConfigText != null && xyxConfigText.length() > 0) {
                core.configData.parseAdList(xyxConfigText);
            }
            String channelText = core.readPref("MMChnl");
            if (channelText != null && channelText.length() > 0) {
                core.fullScreenConfig = KeyValueXml.parseXml(channelText);
            }
            // Each registered listener is told once for each config type that is now present.
            // Nothing is sent for a config that is absent.
            for (CoreManager.ConfigListener listener : core.configListeners) {
                if (core.adConfig != null) {
                    listener.onConfigLoaded(Constant.CFGTYPE.CTYPE_AD, Constant.CFGCODE.SUCCESS);
                }
                if (core.fullScreenConfig != null) {
                    listener.onConfigLoaded(Constant.CFGTYPE.CTYPE_MM, Constant.CFGCODE.SUCCESS);
                }
            }
            // A restored channel config is reported through notifyResult with the code 1.
            if (core.fullScreenConfig != null) {
                core.notifyResult(1);
            }
            Utils.delaySetBuyChannel2();
        }
        // Managers are initialised after the native startup and config restore above, and also
        // when that block was skipped on this run.
        if (adManager != null) {
            adManager.init();
        }
        try {
            // The listener is an empty anonymous implementation, so RS results are not handled
            // here. Any Throwable from getInstance, setResultListener or init leads to the
            // fallback below.
            RSManager.getInstance().setResultListener(new RSManager.RSResultListener() {});
            RSManager.getInstance().init();
        } catch (Throwable e) {
            // RS module unavailable: initialise Umeng, tracking and statistics directly
            CoreManager.instance().rsUnavailable = true;
            Log.i("dnsdk", "initUmeng");
            UmengNative.init();
            // In this fallback, tracking also needs a FeatureConfig to have been passed in.
            // Statistics start whenever their manager exists.
            if (featureConfig != null) {
                if (trackManager != null) {
                    trackManager.init();
                }
            }
            if (tjManager != null) {
                tjManager.init(context);
            }
        }
        if (pushManager != null) {
            pushManager.init();
        }
        if (socialManager != null) {
            socialManager.init();
        }
        if (extensionManager != null) {
            extensionManager.init();
        }
        // The remembered activity now passes the sdkInitialized check and receives the create and
        // resume it missed. Clearing the field afterwards stops it from being replayed.
        if (currentActivity != null) {
            dispatchActivityCreate(currentActivity);
            dispatchActivityResume(currentActivity);
            currentActivity = null;
        }
    }

    public static void onApplicationCreate(final Application application) {
        // Runs only once per process, however many times it is called.
        if (applicationCreated) {
            return;
        }
        applicationCreated = true;
        Log.e("aaasss", "applicationOnCreate  1  " + application);
        // Restores the consent that initSdk saved in an earlier launch. The default is false.
        CoreManager.instance().userAgreed = KeyValueStore.getBoolean2("sdk_user_agreed", false);
        ChargingMonitor chargingMonitor = ChargingMonitor.Holder.instance;
        // Battery-change broadcasts go to the charging monitor's receiver, and registration errors
        // are ignored.
        IntentFilter filter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
        try {
            application.registerReceiver(chargingMonitor.chargeReceiver, filter);
        } catch (Throwable e) {
        }
        if (adManager != null) {
            adManager.applicationOnCreate(application);
        }
        // Launch stage 1 and the tracking and statistics create hooks run only in the main
        // process. Push, pay, extension and RS hooks run in every process.
        if (DensityUtil.isMainProcess(application)) {
            EventReporter.reportLaunchStage(1);
            if (trackManager != null) {
                trackManager.applicationOnCreate(application);
            }
            if (tjManager != null) {
                tjManager.applicationOnCreate(application);
            }
        }
        if (pushManager != null) {
            pushManager.applicationOnCreate(application);
        }
        if (payManager != null) {
            payManager.applicationOnCreate(application);
        }
        if (extensionManager != null) {
            extensionManager.applicationOnCreate(application);
        }
        try {
            RSManager.getInstance().applicationOnCreate(application);
        } catch (Throwable e) {
        }
        String activityListJson = DensityUtil.readAssetString("wb/actwhitelist.json", application);
        // A JSON parse failure is printed and leaves activityWhitelist unchanged. A root object
        // without "list" also leaves it unchanged.
        try {
            JSONObject root = new JSONObject(activityListJson);
            if (root.has("list")) {
                activityWhitelist = root.getJSONArray("list");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // These callbacks forward create, resume and pause for every activity in the app to the
        // dispatch methods below. Started, stopped and save-state events are not forwarded.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                dispatchActivityCreate(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                dispatchActivityResume(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                dispatchActivityPause(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Destroy reaches only the ad manager, and only after initSdk and for activities
                // that are not on the list.
                if (sdkInitialized && activity != null && isActivityAllowed(activity.getLocalClassName())) {
                    if (adManager != null) {
                        adManager.activityOnDestory(activity);
                    }
                }
            }
        });
    }

    public static void onAttachBaseContext(Application application, Context base) {
        // Runs only once. The manager fields are filled here, so any dispatch that runs before
        // this sees them as null and skips them.
        if (baseContextAttached) {
            return;
        }
        baseContextAttached = true;
        // The base context goes to AppInit and the application to CoreManager before initManagers
        // looks up the managers, and the ad manager hook follows straight after.
        AppInit.attach(base);
        CoreManager.instance().init(application);
        initManagers();
        if (adManager != null) {
            adManager.applicationAttachBaseContext(application, base);
        }
        // Launch stage 0 and the track, statistics and push hooks run only in the main process.
        // Push is in the main-process group here, unlike in onApplicationCreate.
        if (DensityUtil.isMainProcess(application)) {
            EventReporter.reportLaunchStage(0);
            if (trackManager != null) {
                trackManager.applicationAttachBaseContext(application, base);
            }
            if (tjManager != null) {
                tjManager.applicationAttachBaseContext(application, base);
            }
            if (pushManager != null) {
                pushManager.applicationAttachBaseContext(application, base);
            }
        }
        if (payManager != null) {
            payManager.applicationAttachBaseContext(application, base);
        }
        // The extension manager's hook receives only the application, not the base context.
        if (extensionManager != null) {
            extensionManager.applicationAttachBaseContext(application);
        }
    }

    // ===== Activity lifecycle dispatch =====

    // Returns false when the activity name matches an entry of the list read from wb/actwhitelist.json
    public static boolean isActivityAllowed(String activityName) {
        Log.i("aaasss", "checkActivityName  name : " + activityName);
        // An empty name or a missing list allows the activity. Matching ignores case and checks
        // for a substring in either direction. With the entry "splash", "SplashActivity" matches,
        // and so does the name "ash", because the entry contains it. Empty entries are skipped.
        if (!TextUtils.isEmpty(activityName) && activityWhitelist != null) {
            for (int i = 0; i < activityWhitelist.length(); ++i) {
                try {
                    activityName = activityName.toLowerCase();
                    String entry = activityWhitelist.getString(i).toLowerCase();
                    if (!TextUtils.isEmpty(entry) && (activityName.contains(entry) || entry.contains(activityName))) {
                        Log.i("aaasss", "checkActivityName  name : " + activityName);
                        return false;
                    }
                } catch (JSONException e) {
                    // An entry that getString rejects is printed and skipped, and the loop moves
                    // on to the next entry.
                    e.printStackTrace();
                }
            }
        }
        LogHelper.log("checkActivityName  name : ", activityName, "aaasss");
        return true;
    }

    public static void dispatchActivityCreate(Activity activity) {
        // Creates that arrive before initSdk are dropped. initSdk replays only the activity that
        // dispatchActivityResume saved in currentActivity.
        if (!sdkInitialized || activity == null) {
            return;
        }
        if (isActivityAllowed(activity.getLocalClassName())) {
            CoreManager core = CoreManager.instance();
            if (activity instanceof IBase) {
                core.gameActivity = activity;
            }
            core.foregroundActivity = activity;
            // For an IStart activity, the network starts now if native startup already ran.
            // Otherwise autoMmc asks initSdk to start it after native init.
            if (activity instanceof IStart) {
                if (core.hasSplash) {
                    core.initNetwork();
                } else {
                    core.autoMmc = true;
                }
            }
            // An OAID lookup is triggered on every allowed create.
            Utils.get_oaid();
            Log.i("core-manager", "activityOnCreate ");
            // Managers receive the create in a fixed order: ads, track, statistics, push, pay,
            // social, extension. Resume and pause use the same order.
            if (adManager != null) {
                adManager.activityOnCreate(activity);
            }
            if (trackManager != null) {
                trackManager.activityOnCreate(activity);
            }
            if (tjManager != null) {
                tjManager.activityOnCreate(activity);
            }
            if (pushManager != null) {
                pushManager.activityOnCreate(activity);
            }
            if (payManager != null) {
                payManager.activityOnCreate(activity);
            }
            if (socialManager != null) {
                socialManager.activityOnCreate(activity);
            }
            if (extensionManager != null) {
                extensionManager.activityOnCreate(activity);
            }
        }
    }

    public static void dispatchActivityResume(Activity activity) {
        // Before initSdk the activity is only remembered, even if it is null or on the list. A
        // later resume overwrites an earlier one.
        if (!sdkInitialized) {
            currentActivity = activity;
            return;
        }
        if (activity != null && isActivityAllowed(activity.getLocalClassName())) {
            CoreManager core = CoreManager.instance();
            Log.i("core-manager", "activityOnResume :" + activity.getLocalClassName());
            core.foregroundActivity = activity;
            if (activity instanceof IBase) {
                core.gameActivity = activity;
                // The native side is marked active only after native startup has run. IInApp takes
                // precedence over IOutApp: an IBase activity that is IOutApp but not IInApp is not
                // marked, while one that is both is marked.
                if ((!(activity instanceof IOutApp) || activity instanceof IInApp) && core.hasSplash) {
                    CoreNative.nativeSetActive(1);
                    Log.i("core-manager", "nativeSetActive :1");
                }
                HashMap<String, String> pendingUpdate = core.pendingUpdateInfo;
                // Update info queued in CoreManager is shown on the next IBase resume and then
                // cleared. The map stays non-null, so later resumes pass showUpdate an empty map.
                if (pendingUpdate != null) {
                    CoreNative.showUpdate(pendingUpdate);
                    core.pendingUpdateInfo.clear();
                }
            }
            if (adManager != null) {
                adManager.activityOnResume(activity);
            }
            if (trackManager != null) {
                trackManager.activityOnResume(activity);
            }
            if (tjManager != null) {
                tjManager.activityOnResume(activity);
            }
            if (pushManager != null) {
                pushManager.activityOnResume(activity);
            }
            if (payManager != null) {
                payManager.activityOnResume(activity);
            }
            if (socialManager != null) {
                socialManager.activityOnResume(activity);
            }
            if (extensionManager != null) {
                extensionManager.activityOnResume(activity);
            }
        }
    }

    public static void dispatchActivityPause(Activity activity) {
        // Pauses that arrive before initSdk are ignored, unlike resumes, which are remembered.
        if (sdkInitialized) {
            if (activity != null && isActivityAllowed(activity.getLocalClassName())) {
                // CoreManager's deactivateNative runs first for every allowed activity, whether or
                // not it implements IBase, and then each manager gets the pause.
                CoreManager.instance().deactivateNative();
                if (adManager != null) {
                    adManager.activityOnPause(activity);
                }
                if (trackManager != null) {
                    trackManager.activityOnPause(activity);
                }
                if (tjManager != null) {
                    tjManager.activityOnPause(activity);
                }
                if (pushManager != null) {
                    pushManager.activityOnPause(activity);
                }
                if (payManager != null) {
                    payManager.activityOnPause(activity);
                }
                if (socialManager != null) {
                    socialManager.activityOnPause(activity);
                }
                if (extensionManager != null) {
                    extensionManager.activityOnPause(activity);
                }
            }
        }
    }

    public static void initManagers() {
        // Each lookup has its own try, so one manager failing, including with a linkage error,
        // does not stop the others from being assigned. A failed field keeps its previous value,
        // which is null on the first call.
        try {
            adManager = ADManager.getInstance();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            trackManager = TrackManager.getInstance();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            tjManager = TJManager.getInstance();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            pushManager = PHManager.getInstance();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            payManager = PayManager.getInstance();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            socialManager = SocialManager.getInstance();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            extensionManager = ExtentionManager.getInstance();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
