/*
 * Reads the app's label and version name through AppContextHolder.context, so
 * AppContextHolder.init must run first.
 */
package app.common;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's own name and version, read from the package manager.
 */
public class AppInfo {
    public static String getAppName() {
        Context context = AppContextHolder.context;
        // With no context yet, the name is empty text.
        return context == null ? "" : String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public static String getClientVersion() {
        Context context = AppContextHolder.context;
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return "";
        }
    }
}
