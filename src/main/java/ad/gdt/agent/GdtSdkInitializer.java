/*
 * Sets up the SDK once per process with the application and an app id. A static flag makes every
 * later call do nothing.
 */
package ad.gdt.agent;

import ad.manager.nativead.NativeAdManager;

import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.comm.managers.GDTADManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class GdtSdkInitializer {

    public static boolean initialized;

    public static void init(String appId) {
        // A null appId returns without setting the flag, so a later call that has an id still runs
        // the setup.
        if (initialized || appId == null) return;
        GDTADManager.getInstance().initWith(NativeAdManager.getManager().application, appId);
        MultiProcessFlag.setMultiProcess(true);
        SSLSocketFactory.getSocketFactory().setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
        // The flag is set last, so if an earlier step throws, it stays false and the next call
        // tries the setup again.
        initialized = true;
    }
}
