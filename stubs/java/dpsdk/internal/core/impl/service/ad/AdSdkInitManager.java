// Stand-in for the content SDK's ad-SDK watcher: checks twice (at once and 500 ms later) whether the ad SDK is ready.
package dpsdk.internal.core.impl.service.ad;

import android.os.Handler;
import android.os.Looper;

import app.common.AppContextHolder;
import app.common.Logger2;

public final class AdSdkInitManager {
    private static final AdSdkInitManager INSTANCE = new AdSdkInitManager();

    /** True once a check found the ad SDK ready. */
    public volatile boolean adSdkReady;

    public final Handler pollingHandler = new Handler(Looper.getMainLooper(), msg -> {
        adSdkReady = AppContextHolder.isAdSdkReady();
        Logger2.logDebug("AdSdkInitManager", "polling " + msg.what + ": ready " + adSdkReady, null);
        return true;
    });

    public static AdSdkInitManager getInstance() {
        return INSTANCE;
    }
}
