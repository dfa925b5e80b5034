/*
 * Base IdProvider that reports support only when a given package is installed. It fetches an ID by
 * handing a subclass-built intent and query callback to BinderLoader.
 */
package app.identity.heytap;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public abstract class PackageInstallChecker<SERVICE> implements IdProvider {
    public LazyValue<Boolean> packageExistsCheck = new LazyValue<Boolean>() {
        @Override
        public Boolean create(Object... args) {
            boolean installed = false;
            Context context = (Context) args[0];
            String packageName = PackageInstallChecker.this.packageName;
            PackageManager pm = context.getPackageManager();
            try {
                // 128 is PackageManager.GET_META_DATA; NameNotFoundException leaves installed
                // false.
                if (pm.getPackageInfo(packageName, 128) != null) {
                    installed = true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                // package is not installed
            }
            return installed;
        }
    };
    public final String packageName;

    public abstract BinderLoader.BinderCallback<SERVICE, String> createIdQuery();

    public abstract Intent buildIntent(Context context);

    public PackageInstallChecker(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public boolean isSupported(Context context) {
        // The context is passed as args[0] to the LazyValue's create.
        return this.packageExistsCheck.get(context).booleanValue();
    }

    @Override
    public IdProvider.IdInfo fetchInfo(Context context) {
        Intent intent = buildIntent(context);
        BinderLoader.BinderCallback<SERVICE, String> query = createIdQuery();
        String id = (String) new BinderLoader<>(context, intent, query).load();
        // A null or empty ID yields null rather than an IdInfo without a deviceId.
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        IdProvider.IdInfo info = new IdProvider.IdInfo();
        info.deviceId = id;
        return info;
    }
}
