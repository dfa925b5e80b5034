package app.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.telephony.TelephonyManager;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.Map;

/**
 * Holds the application context for the code that has none at hand (set once by init), and answers
 * the network state questions asked with a context.
 */
public final class AppContextHolder {
    public static volatile Context context;
    public static volatile Context appContext;
    public static volatile Context sContext;
    /** The host's reward listeners of the video feeds: the draw feed's and the others'. */
    public static volatile com.bytedance.sdk.dp.IDPLuckListener drawLuckListener;
    public static volatile com.bytedance.sdk.dp.IDPLuckListener luckListener;

    private AppContextHolder() {
    }

    public static void init(Context ctx) {
        if (ctx == null) {
            return;
        }
        Context app = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        context = app;
        appContext = app;
        sContext = app;
    }

    /**
     * The reward ("luck") scene of a widget page that was opened; the reward feature itself is the
     * SDK's, so the scene name is what the page keeps.
     */
    public static Object reportLaunch(Context ctx, String scene) {
        Logger2.logDebug("DPLuck", "page launched: " + scene, null);
        return scene;
    }

    /** True while the activity is neither finishing nor destroyed. */
    public static boolean isActive(android.app.Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static Object getLogger(Context ctx, String scene) {
        return reportLaunch(ctx, scene);
    }

    private static NetworkInfo activeNetwork(Context ctx) {
        if (ctx == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /** True when the ad SDK is in the app. */
    public static boolean isAdSdkAvailable() {
        try {
            Class.forName("com.bytedance.sdk.openadsdk.TTAdSdk");
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /** True once the ad SDK has started. */
    public static boolean isAdSdkReady() {
        return isAdSdkAvailable() && com.bytedance.sdk.openadsdk.TTAdSdk.isInitSuccess();
    }

    public static boolean isNetworkAvailable(Context ctx) {
        NetworkInfo info = activeNetwork(ctx);
        return info != null && info.isAvailable();
    }

    public static boolean isNetworkConnected(Context ctx) {
        NetworkInfo info = activeNetwork(ctx);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkActive(Context ctx) {
        return isNetworkConnected(ctx);
    }

    /** 0 none, 1 mobile of unknown kind, 2 2G, 3 3G, 4 Wi-Fi, 5 4G, 6 5G. */
    public static int getNetworkType(Context ctx) {
        NetworkInfo info = activeNetwork(ctx);
        if (info == null || !info.isConnected()) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 4;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return 2;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return 3;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return 5;
            case TelephonyManager.NETWORK_TYPE_NR:
                return 6;
            default:
                return 1;
        }
    }

    /** The network kind as the request parameter "ac" names it. */
    public static String getNetworkAccess(Context ctx) {
        switch (getNetworkType(ctx)) {
            case 0:
                return "none";
            case 2:
                return "2g";
            case 3:
                return "3g";
            case 4:
                return "wifi";
            case 5:
                return "4g";
            case 6:
                return "5g";
            default:
                return "mobile";
        }
    }

    public static String getAccessType(Context ctx) {
        return getNetworkAccess(ctx);
    }

    /** Logs one step of a component: tag, method, message and up to two values. */
    public static void logInfo(String tag, String method, Object msg, Object value1, Object value2) {
        Log.i(tag, method + " " + msg + " " + value1 + " " + value2);
    }

    public static void log(String tag, String method, Object msg, Object value1, Object value2) {
        logInfo(tag, method, msg, value1, value2);
    }

    public static void logError(String tag, String method, String msg, Throwable error) {
        Log.e(tag, method + " " + msg, error);
    }

    public static void logEvent(String tag, String event, String code, String msg, String extra) {
        Log.i(tag, event + " " + code + " " + msg + " " + extra);
    }

    /** Reports that a component's config of the given type was replaced (empty text: cleared). */
    public static void notifyConfigUpdated(Object holder, int type, String config) {
        logEvent("AdTNCSdk", "config_update", String.valueOf(type), config, String.valueOf(holder));
    }

    /** A fresh request of one Pangle ad slot. */
    public static AdSlot.Builder newSlotBuilder() {
        return new AdSlot.Builder();
    }

    /** The extra info that came with a Pangle ad (null for none). */
    public static Map<String, Object> getExtras(Object ad) {
        if (ad instanceof TTNativeAd) {
            return ((TTNativeAd) ad).getMediaExtraInfo();
        } else if (ad instanceof TTNativeExpressAd) {
            return ((TTNativeExpressAd) ad).getMediaExtraInfo();
        } else if (ad instanceof TTRewardVideoAd) {
            return ((TTRewardVideoAd) ad).getMediaExtraInfo();
        }
        return null;
    }

    /** The author named in a Pangle ad's extra info, or null. */
    public static String getAuthor(Object ad) {
        Map<String, Object> extras = getExtras(ad);
        Object author = extras == null ? null : extras.get("author");
        return author == null ? null : String.valueOf(author);
    }
}
