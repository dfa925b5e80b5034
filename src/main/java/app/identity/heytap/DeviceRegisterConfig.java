/*
 * Keeps static registration settings: a channel name filled in from deviceInfoSource on demand,
 * and a new-user-mode check that applies only on the "local_test" channel.
 */
package app.identity.heytap;

import android.accounts.Account;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.bdtracker.h1;
import com.bytedance.bdtracker.v0;

public class DeviceRegisterConfig {
    public static Account account;
    public static String channelName;
    public static volatile ConfigProvider configProvider;
    public static DeviceInfoSource deviceInfoSource;
    public static h1 sessionStore;

    public static boolean isLocalTestMode() {
        // An empty channel is re-resolved on every call until the source provides one.
        if (TextUtils.isEmpty(channelName)) {
            DeviceInfoSource deviceInfoSource2 = deviceInfoSource;
            if (deviceInfoSource2 != null) {
                channelName = deviceInfoSource2.getChannel();
            }
        }
        return "local_test".equals(channelName);
    }

    public static boolean isNewUserMode(Context context) {
        if (context != null && isLocalTestMode()) {
            // Both a non-null context and the local_test channel are required before the enabled
            // flag of v0.getInstance(context) is returned.
            return v0.getInstance(context).enabled;
        }
        AppLogger.log("DeviceRegisterParameterFactory isNewUserMode false. context=" + context + " isDebugChannel()=" + isLocalTestMode(), null);
        return false;
    }
}
