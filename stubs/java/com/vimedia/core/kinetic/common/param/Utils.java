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

    /** The device's sequence number from the SDK's own id service; there is none here. */
    public static String get_uuid_lsn() {
        return "";
    }

    /** The device's uuid from the SDK's own id service; there is none here. */
    public static String get_uuid() {
        return "";
    }

    public static String getChannel() {
        return "";
    }

    public static String get_imei() {
        return "";
    }

    /** The stand-in has no buy channel to fetch later. */
    public static void delaySetBuyChannel2() {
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

    /** The app's package name; "" before the app is known. */
    public static String get_package_name() {
        android.content.Context context = app.core.manager.CoreManager.instance().application;
        return context == null ? "" : context.getPackageName();
    }

    public static String get_ext_path() {
        return "";
    }

    /** The SDK's writable folder: the app's files folder, with a trailing slash; "" before the app context is known. */
    public static String get_wrt_path() {
        android.content.Context context = app.common.AppContextHolder.context;
        return context == null ? "" : context.getFilesDir().getAbsolutePath() + "/";
    }

    /** Keeps the app context for the SDK's path questions. */
    public static void setContext(android.content.Context context) {
        app.common.AppContextHolder.context = context.getApplicationContext();
    }

    public static String getBuyChannel() {
        return "";
    }

    public static String getNormalBuyID() {
        return "";
    }

    public static String get_c_lsn() {
        return "";
    }

    public static String getDB() {
        return "";
    }

    public static String get_imsi() {
        return "";
    }

    public static String get_mmid() {
        return "";
    }

    /** The network kind, 0 when there is none (or no app context yet); see AppContextHolder.getNetworkType. */
    public static int get_net_state() {
        android.content.Context context = app.common.AppContextHolder.context;
        return context == null ? 0 : app.common.AppContextHolder.getNetworkType(context);
    }

    /** 1 on HarmonyOS; this stand-in runs on plain Android. */
    public static int getIsHarmonyOs() {
        return 0;
    }

    public static String getSubChannel() {
        return "";
    }

    /** Milliseconds since boot, as the ad monitor times loads. */
    public static long getElapsedRealtime() {
        return android.os.SystemClock.elapsedRealtime();
    }

    /** The map's value for the key, "" when there is none. */
    public static String getValueSafely(java.util.Map map, String key) {
        Object value = map == null ? null : map.get(key);
        return value == null ? "" : value.toString();
    }

    public static String getSimpleTime(long millis, String pattern) {
        return new java.text.SimpleDateFormat(pattern, java.util.Locale.US).format(new java.util.Date(millis));
    }

    /** Hex text to bytes; an odd or empty text gives no bytes. */
    public static byte[] gbmcHexString2Bytes(String hex) {
        if (hex == null || hex.length() % 2 != 0) {
            return new byte[0];
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    public static String gbmcBytes2HexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        if (bytes != null) {
            for (byte b : bytes) {
                sb.append(String.format("%02X", b & 0xFF));
            }
        }
        return sb.toString();
    }

    public static String getBuyID() {
        return "";
    }

    public static String getBuyAct() {
        return "";
    }

    public static String getBuyChannel2() {
        return "";
    }

    /** Whether this build is a sub package of the app; this stand-in is the main one. */
    public static boolean isSubPack() {
        return false;
    }

    public static String get_hardware() {
        return android.os.Build.HARDWARE;
    }

    public static String get_brand() {
        return android.os.Build.BRAND;
    }

    /** The build id (android.os.Build.ID). */
    public static String get_id() {
        return android.os.Build.ID;
    }

    public static String get_serial() {
        return "";
    }

    public static String get_mac() {
        return "";
    }

    public static String get_hostName(String fallback) {
        return "";
    }

    /** When the device booted, in whole seconds since the epoch. */
    public static long bootTime() {
        return (System.currentTimeMillis() - android.os.SystemClock.elapsedRealtime()) / 1000L;
    }

    /** Switches the SDK's debug output; the stand-in keeps the flag only. */
    public static void setDB(int debug) {
        Utils.debug = debug;
    }

    public static int debug;
}
