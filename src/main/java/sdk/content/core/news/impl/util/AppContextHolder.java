package sdk.content.core.news.impl.util;

import app.crash.util.CrashUtils;

/** Values the feed events report about the device; "ac" is the access network type. */
public final class AppContextHolder {
    public static final String AC_KEY = "ac";

    public static String getAcValue(String key) {
        if (!AC_KEY.equals(key) || app.common.AppContextHolder.appContext == null) {
            return "";
        }
        return CrashUtils.getNetworkType2(app.common.AppContextHolder.appContext);
    }
}
