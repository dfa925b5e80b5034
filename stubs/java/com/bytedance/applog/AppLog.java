// Stand-in for the ByteDance analytics SDK (com.bytedance.applog; no registry serves it): events go to the log.
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class AppLog {
    static o00O0oOo.o00O0O0o.OOO0.o0000oO config;
    static IOaidObserver oaidObserver;

    /** No device registration runs here, so no device id was ever handed out. */
    /** Observers of the ids; the stand-in never loads ids, so none is called. */
    public static final java.util.List<IDataObserver> dataObservers = new java.util.concurrent.CopyOnWriteArrayList<>();

    public static void addDataObserver(IDataObserver observer) {
        dataObservers.add(observer);
    }

    public static String getDid() {
        return null;
    }

    /** No install is registered here, so no install id was handed out either. */
    public static String getIid() {
        return null;
    }

    /** No account is registered here either. */
    public static String getUserID() {
        return null;
    }

    /** Keeps the config; no device is registered, so no id or OAID ever arrives. */
    public static void init(Context context, o00O0oOo.o00O0O0o.OOO0.o0000oO config) {
        AppLog.config = config;
    }

    public static void setOaidObserver(IOaidObserver observer) {
        oaidObserver = observer;
    }

    public static void onEventV3(String event, JSONObject params) {
        Log.i("AppLog", event + " " + params);
    }

    /** No header is kept here, so every header value is the caller's default. */
    public static <T> T getHeaderValue(String key, T defaultValue, Class<T> type) {
        return defaultValue;
    }

    /** No header is kept here. */
    public static JSONObject getHeader() {
        return null;
    }

    /** Requests go out plain: no encryption or compression. */
    public static boolean getEncryptAndCompress() {
        return false;
    }

    /** No app context was registered with the SDK. */
    public static app.identity.heytap.AppInfo getAppContext() {
        return null;
    }

    /** New-user mode is never on here. */
    public static boolean isNewUserMode(Context context) {
        return false;
    }
}
