// Stand-in for the vimedia SDK's app and device parameters (not served by Maven Central): no ids are made up, so each answers empty.
package com.vimedia.core.kinetic.common.param;

public final class Utils {
    private Utils() {
    }

    public static String get_appid() {
        return "";
    }

    public static String get_prjid() {
        return "";
    }

    public static String get_lsn() {
        return "";
    }

    public static String getChannel() {
        return "";
    }

    public static String get_imei() {
        return "";
    }

    public static String get_oaid() {
        return "";
    }

    public static String get_app_ver() {
        return "";
    }

    public static String get_androidid() {
        return "";
    }

    public static String get_package_name() {
        return "";
    }

    public static String get_ext_path() {
        return "";
    }

    /** The SDK's writable folder: the app's files folder, with a trailing slash; "" before the app context is known. */
    public static String get_wrt_path() {
        android.content.Context context = app.common.AppContextHolder.context;
        return context == null ? "" : context.getFilesDir().getAbsolutePath() + "/";
    }
}
