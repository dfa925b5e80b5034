// Stand-in for the vimedia SDK's native ad bridge (JNI library not available): no ad is open; a position's strategy is the
// one its adposition element in the app's ad config names (its strategy attribute, else the position's own name).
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
        com.vimedia.core.kinetic.config.ADConfig.ADPosition position = com.vimedia.ad.common.ADManager.position(positionName);
        if (position == null) {
            return "";
        }
        String strategy = position.values.get("strategy");
        return strategy == null || strategy.isEmpty() ? positionName : strategy;
    }
}
