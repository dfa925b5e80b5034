/*
 * Static caches of device identifiers and properties, each filled on first request and reused
 * afterwards. Reads of phone state and the Android ID first ask InitConfig's privacy controller;
 * when access is not allowed, the controller's own values are returned and nothing is read from
 * the system or cached. getDid builds a device id in falling order: AppLog's did (asked for once
 * and stored in preferences), then "ouid_" plus the Android ID, then "uuid_" plus a random UUID
 * kept in preferences. The static block seeds did and oaid from the stored "did" and "oaid" keys.
 */
package app.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.init2.InitConfig;
import app.init2.SpHelper;
import app.util.message.MessageBuilder;
import com.bytedance.applog.AppLog;

import java.util.UUID;

public class DeviceInfo {

    public static String did;
    public static String oaid;
    public static String brand;
    public static String model;
    public static String imsi;
    public static String androidId;
    /**
     * Set before AppLog is asked, so AppLog is queried at most once per process even when it
     * returns an empty id.
     */
    public static boolean didFetched = false;
    public static String osVersion;
    /**
     * Zero means not yet resolved; only the TV result is ever stored here.
     */
    public static int deviceType = 0;

    static {
        did = SpHelper.getSpStore().prefs.getString("did", null);
        oaid = SpHelper.getSpStore().prefs.getString("oaid", null);
    }

    @SuppressLint("MissingPermission")
    public static String getImsi2() {
        if (!InitConfig.getPrivacyController().isCanUsePhoneState()) {
            return InitConfig.getPrivacyController().getImsi();
        }

        // A cached imsi skips the system service; deviceId is filled only as a side effect of this
        // call, and any exception, such as a missing permission, leaves both fields as they were.
        if (TextUtils.isEmpty(imsi)) {
            TelephonyManager tm = null;

            try {
                tm = (TelephonyManager) AppContextHolder.context.getSystemService(Context.TELEPHONY_SERVICE);
            } catch (Throwable ignored) {
            }

            if (tm != null) {
                try {
                    deviceId = tm.getDeviceId();
                    imsi = tm.getSubscriberId();
                } catch (Throwable ignored) {
                }
            }
        }

        return imsi;
    }

    /**
     * Written only by getImsi2, and only when phone-state access is allowed.
     */
    public static String deviceId;

    public static String getDid() {
        // 只主动获取一次did，以便下面的逻辑使用最新的did
        if (!didFetched) {
            didFetched = true;
            String did2 = AppLog.getDid();
            if (!TextUtils.isEmpty(did2)) {
                did = did2;
                SpHelper.getSpStore().prefs.edit()
                        .putString("did", did).apply();
            }
        }

        // 如果sdk内部没保存did，就用sdk内部的androidid
        if (TextUtils.isEmpty(did)) {
            // When Android ID access is not allowed, this uses the privacy controller's value,
            // which then gets the "ouid_" prefix.
            did = DeviceInfo.getAndroidId2();
            if (!TextUtils.isEmpty(did)) {
                did = MessageBuilder.newBuilderFrom("ouid_").append(did).toString();
            }
        }

        // 如果sdk内部的androidid也没有，就给一个uuid，并缓存到sp
        if (TextUtils.isEmpty(did)) {
            // The UUID is stored under "uuid", so this fallback gives the same id on later runs
            // until preferences are cleared; the prefixed did itself is kept only in memory.
            String uuid = SpHelper.getSpStore().prefs.getString("uuid", null);
            if (TextUtils.isEmpty(uuid)) {
                uuid = UUID.randomUUID().toString();
                SpHelper.getSpStore().prefs.edit()
                        .putString("uuid", uuid).apply();
            }

            did = uuid;
            if (!TextUtils.isEmpty(did)) {
                did = MessageBuilder.newBuilderFrom("uuid_").append(did).toString();
            }
        }

        return did;
    }

    public static int getDeviceType(Context context) {
        // A TV stores 3 and returns it on later calls; tablet (2) and phone (1) results are not
        // stored, so they are worked out again on every call.
        if (deviceType <= 0) {
            boolean isTv = false;
            try {
                if ((context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION) {
                    isTv = true;
                }
            } catch (Throwable ignored) {
            }

            if (isTv) {
                deviceType = 3;
                return deviceType;
            }

            boolean isTablet = false;
            try {
                // Screen size classes LARGE and XLARGE both count as a tablet.
                isTablet = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
            } catch (Throwable ignored) {
            }

            if (isTablet) {
                return 2;
            }
            return 1;
        }

        return deviceType;
    }

    public static String getAndroidId2() {
        if (!InitConfig.getPrivacyController().isCanUseAndroidId()) {
            return InitConfig.getPrivacyController().getAndroidId();
        }

        if (TextUtils.isEmpty(androidId)) {
            try {
                androidId = Settings.Secure.getString(AppContextHolder.context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Throwable ignored) {
            }
        }

        return androidId;
    }

    public static String getBrand() {
        if (TextUtils.isEmpty(brand)) {
            brand = Build.BRAND;
        }
        return brand;
    }

    public static String getModel() {
        if (TextUtils.isEmpty(model)) {
            model = Build.MODEL;
        }
        return model;
    }

    public static String getOsVersion() {
        if (TextUtils.isEmpty(osVersion)) {
            osVersion = Build.VERSION.RELEASE;
        }
        return osVersion;
    }

    public static String getOaid() {
        if (TextUtils.isEmpty(oaid)) {
            oaid = SpHelper.getSpStore().prefs.getString("oaid", null);
        }

        // Never returns null; callers get an empty string when no oaid is stored.
        return oaid == null ? "" : oaid;
    }
}
