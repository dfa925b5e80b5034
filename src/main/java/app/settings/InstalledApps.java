/*
 * Answers whether given apps are installed by listing the device's non-system packages and
 * matching names exactly. isAnyPackageInstalled checks names in order and stops at the first hit.
 * isPackageInstalled builds a fresh package list on each call, so checking n names queries the
 * package manager up to n times.
 */
package app.settings;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;

import app.codec.StringCodec;
import app.weather.base.StringDecoder;

import app.runtime.intrinsics.NullChecks;

public final class InstalledApps {
    public static final app.settings.InstalledApps INSTANCE = new app.settings.InstalledApps();

    public final boolean isAnyPackageInstalled(Context context,
                                               String[] packageNames) {

        NullChecks.checkNotNullParameter(context, ((StringDecoder) StringCodec.decoder).decode(new byte[]{}));

        // A null array counts as no match rather than an error, and an empty array also returns
        // false.
        if (packageNames == null) return false;

        for (String pkg : packageNames) {

            if (INSTANCE.isPackageInstalled(context, pkg)) return true;
        }

        return false;
    }

    public final boolean isPackageInstalled(Context context, String packageName) {
        StringDecoder decoder = (StringDecoder) StringCodec.decoder;
        NullChecks.checkNotNullParameter(context, decoder.decode(new byte[]{}));

        NullChecks.checkNotNullParameter(packageName, decoder.decode(new byte[]{}));

        // The list holds only non-system packages, so the name of a system app never matches here.
        java.util.List<String> packages = listNonSystemPackages$default(this, context, false, 2);

        for (String entry : packages) {

            if (NullChecks.areEqual(entry, packageName)) return true;
        }

        return false;
    }

    /**
     * Returns the names of packages without the system flag. Any exception during the query or the
     * loop, such as an entry with no application info, yields an empty list instead of a partial
     * one.
     */
    public static List listNonSystemPackages$default(
            app.settings.InstalledApps receiver,
            Context context,
            boolean includeLaunchableOnly,
            int mask
    ) {
        StringDecoder decoder = (StringDecoder) StringCodec.decoder;
        NullChecks.checkNotNullParameter(context, decoder.decode(new byte[]{}));

        List result;
        try {
            PackageManager pm = context.getPackageManager();

            // Activity and service details are requested with each package, though only package
            // names and application flags are read below.
            int flags = PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES;

            List<PackageInfo> packages = pm.getInstalledPackages(flags);

            ArrayList<String> names = new ArrayList<String>();

            NullChecks.checkNotNullMessage(packages, decoder.decode(new byte[]{}));

            for (PackageInfo pi : packages) {
                ApplicationInfo ai = pi.applicationInfo;

                // ApplicationInfo.FLAG_SYSTEM
                int systemFlag = 1;

                // Example: flags 0x81 have bit 0x1 set, so the package is skipped; 0x80 masks to
                // zero, so the package is kept.
                boolean isSystem = (ai.flags & systemFlag) != 0;

                if (isSystem) continue;

                String packageName = pi.packageName;
                NullChecks.checkNotNullMessage(packageName,
                        ((StringDecoder) StringCodec.decoder).decode(new byte[]{}));

                names.add(packageName);
            }

            result = names;
        } catch (Exception ignored) {
            result = EmptyList.INSTANCE;
        }
        return result;
    }
}
