// Stand-in for the vimedia SDK's native ad bridge (JNI library not available): no ad is open, no strategy is named.
package com.vimedia.core.kinetic.jni;

public final class ADNative {
    private ADNative() {
    }

    public static void forceUpdateADCfg() {
    }

    public static boolean isAdOpen(String positionName) {
        return false;
    }

    public static void setDebug(int debug) {
    }

    public static String getStrategyName(String positionName) {
        return "";
    }
}
