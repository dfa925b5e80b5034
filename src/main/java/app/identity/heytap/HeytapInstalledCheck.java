/*
 * Reports whether the OpenID package is installed with a version code of at least 1, and returns
 * false on any lookup failure.
 */
package app.identity.heytap;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

public class HeytapInstalledCheck extends LazyValue<Boolean> {
    @Override
    public Boolean create(Object[] params) {
        try {
            // params[0] must be a Context; a missing or wrongly typed argument throws and ends up
            // as false below.
            Context context = (Context) params[0];
            int flags = 0;
            PackageInfo packageInfo =
                    context.getPackageManager().getPackageInfo("com.heytap.openid", flags);
            if (packageInfo == null) {
                return false;
            } else {
                long versionCode;
                // getLongVersionCode exists from API 28; older releases read the int field.
                if (Build.VERSION.SDK_INT >= 28) {
                    versionCode = packageInfo.getLongVersionCode();
                } else {
                    versionCode = packageInfo.versionCode;
                }

                if (versionCode >= 1) {
                    return true;
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            // This also covers NameNotFoundException when the package is absent.
            AppLogger.log("", e);
            return false;
        }
    }
}
