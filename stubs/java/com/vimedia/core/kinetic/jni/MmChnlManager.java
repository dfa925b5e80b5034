// Stand-in for the vimedia SDK's channel config (ad service, not served by Maven Central): no channel values are configured.
package com.vimedia.core.kinetic.jni;

public final class MmChnlManager {
    private MmChnlManager() {
    }

    /** No channel config is delivered here, so every key reads empty. */
    public static String getValueForKey(String key) {
        return "";
    }
}
