/*
 * Reads the versions of the AppLog and ad SDKs, keeps a warning text for each one that is too low
 * or missing, and shows them together as a toast. The two check methods fill the static warning
 * fields, and showVersionToast only reads them. Until a check sets a warning, its field stays
 * empty, and with both empty no toast is shown.
 */
package app.common;

import android.text.TextUtils;
import android.view.Gravity;

import com.bykv.vk.openvk.TTVfSdk;
import com.bytedance.applog.AppLog;
import com.bytedance.sdk.dp.DPToastType;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.ttshell.sdk.api.config.TTObSdk;

import org.json.JSONObject;

public class VersionChecker {
    public static String adSdkWarning = "";
    public static String appLogWarning = "";

    /**
     * Class.forName also initializes the class; only ClassNotFoundException gives false, other
     * errors reach the caller.
     */
    public static boolean isClassAvailable(String className) {
        if (TextUtils.isEmpty(className)) {
            return false;
        }
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * 检查AppLog版本
     */
    public static void checkAppLogVersion() {
        String appLogVersion = null;
        JSONObject header = AppLog.getHeader();
        if (header != null) {
            try {
                // getString throws if the header lacks the key; the catch logs it, and no warning
                // is set.
                appLogVersion = header.getString("sdk_version_name");
                // The compare is between strings, char by char: for "6.1.0", '2' > '1' gives a
                // positive result, so the warning is set.
                if ("6.2.2".compareTo(appLogVersion) > 0) {
                    appLogWarning = "AppLog版本过低，推荐版本为6.2.2";
                }
                Logger2.logDebug("VersionCheckerUtil", "applog version: " + appLogVersion, null);
            } catch (Throwable e) {
                Logger2.logError("VersionCheckerUtil", "checkAppLogVersion: ", e);
            }
        }
    }

    /**
     * 显示版本警告Toast
     */
    public static void showVersionToast() {
        String toast;
        // Both warnings are joined with a newline; otherwise whichever one is set is shown.
        if (!HashUtils2.isEmpty(appLogWarning) && !HashUtils2.isEmpty(adSdkWarning)) {
            toast = appLogWarning + "\n" + adSdkWarning;
        } else if (HashUtils2.isEmpty(appLogWarning)) {
            toast = adSdkWarning;
        } else {
            toast = appLogWarning;
        }

        if (!HashUtils2.isEmpty(toast)) {
            ToastUtils.showToastView(AppContextHolder.context, null, Gravity.CENTER,
                    0, 0, toast, true, DPToastType.NONE);
        }
    }

    /**
     * 检查穿山甲SDK版本
     */
    public static void checkOpenAdSdkVersion() {
        String adSdkVersion = null;
        try {
            // The probes run in this order and the first class found decides which SDK is asked
            // for its version.
            if (isClassAvailable("com.ttshell.sdk.api.TTObNative")) {
                adSdkVersion = TTObSdk.getAdManager().getSDKVersion();
                if ("2.8.1.0".compareTo(adSdkVersion) > 0) {
                    adSdkWarning = "穿山甲版本过低，推荐版本为3.6.1.8";
                }
            } else if (isClassAvailable("com.bykv.vk.openvk.TTVfNative")) {
                adSdkVersion = TTVfSdk.getVfManager().getSDKVersion();
                if ("3.4.6.3".compareTo(adSdkVersion) > 0) {
                    adSdkWarning = "穿山甲版本过低，推荐版本为3.4.6.3";
                }
            } else if (isClassAvailable("com.bytedance.sdk.openadsdk.TTAdNative")) {
                adSdkVersion = TTAdSdk.getAdManager().getSDKVersion();
                if ("3.6.1.8".compareTo(adSdkVersion) > 0) {
                    adSdkWarning = "穿山甲版本过低，推荐版本为3.6.1.8";
                }
            } else {
                // None of the three classes is present, so no version is read and the log shows
                // null.
                adSdkWarning = "穿山甲接入版本异常";
            }
            Logger2.logDebug("VersionCheckerUtil", "openadsdk version: " + adSdkVersion, null);
        } catch (Throwable e) {
            Logger2.logError("VersionCheckerUtil", "checkOpenAdSdkVersion: ", e);
        }
    }
}
