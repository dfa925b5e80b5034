// Stand-in for the crash-monitoring SDK's report header (com.apm.insight; no registry serves it): the device and app fields of a report.
package com.apm.insight.entity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Process;

import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class Header {
    public final JSONObject json = new JSONObject();
    private Context context;

    public static Header create(long crashTime) {
        Header header = new Header();
        try {
            header.json.put("crash_time", crashTime);
            header.json.put("os", "Android");
            header.json.put("os_api", Build.VERSION.SDK_INT);
            header.json.put("device_model", Build.MODEL);
        } catch (JSONException ignored) {
        }
        return header;
    }

    /** A header for a crash happening now in the app of this context. */
    public static Header create(Context context) {
        Header header = create(System.currentTimeMillis());
        header.context = context;
        return header;
    }

    /** Adds the app's package and version. */
    public static void addAppInfo(Header header) {
        if (header == null || header.context == null) {
            return;
        }
        try {
            PackageInfo info = header.context.getPackageManager().getPackageInfo(header.context.getPackageName(), 0);
            header.put("package", info.packageName);
            header.put("app_version", info.versionName);
            header.put("version_code", info.versionCode);
        } catch (Throwable ignored) {
            header.put("package", header.context.getPackageName());
        }
    }

    /** Adds the process and thread ids. */
    public static void addProcessInfo(Header header) {
        if (header != null) {
            header.put("pid", Process.myPid());
            header.put("tid", Process.myTid());
        }
    }

    /** Adds the SDK's own fields. */
    public void addSdkInfo() {
        put("sdk_version", "stand-in");
        put("os_version", Build.VERSION.RELEASE);
    }

    /** Adds the device's maker and build. */
    public void addDeviceInfo() {
        put("device_brand", Build.BRAND);
        put("device_manufacturer", Build.MANUFACTURER);
        put("rom", Build.DISPLAY);
    }

    /** Adds the locale and time zone. */
    public void addLocaleInfo() {
        put("language", Locale.getDefault().getLanguage());
        put("region", Locale.getDefault().getCountry());
        put("timezone", TimeZone.getDefault().getRawOffset() / 3600000);
    }

    private void put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
        }
    }
}
