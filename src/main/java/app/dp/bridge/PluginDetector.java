/*
 * Caches whether two optional classes are on the classpath and combines that with InitConfig to
 * decide whether the luck feature can run.
 */
package app.dp.bridge;

import app.init2.InitConfig;

public class PluginDetector {

    public static boolean luckEnabled = false;

    // -1: not checked yet, 0: class present, 1: class absent
    public static int pangolinState = -1;
    public static int luckyCatState = -1;

    public static boolean isLuckAvailable() {
        // Both class checks run before the config check, so their states get cached even when luck
        // is off. The result is true only when the LuckyCat class is present and the Pangolin
        // class is absent.
        boolean cat = hasLuckyCat();
        boolean pangolin = hasPangolin();
        boolean luck = InitConfig.luckConfig != null && InitConfig.luckConfig.mEnableLuck;
        return cat && !pangolin && luck;
    }

    public static boolean hasLuckyCat() {
        // The lookup runs only while the state is negative, and later calls read the cached value.
        // Nothing is synchronized, so concurrent first calls may each run the lookup, with the
        // same outcome.
        if (luckyCatState < 0) {
            try {
                Class.forName("com.bytedance.ug.product.luckycat.api.LuckyCatToBSDK");
                luckyCatState = 0;
            } catch (ClassNotFoundException e) {
                luckyCatState = 1;
            }
        }
        return luckyCatState == 0;
    }

    public static boolean hasPangolin() {
        if (pangolinState < 0) {
            try {
                Class.forName("com.bytedance.pangolin.empower.EPManager");
                pangolinState = 0;
            } catch (ClassNotFoundException e) {
                pangolinState = 1;
            }
        }
        return pangolinState == 0;
    }

}
