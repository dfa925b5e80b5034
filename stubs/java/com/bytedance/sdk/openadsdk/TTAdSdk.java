// Stand-in for the Pangle ad SDK's entry point (ad service, not served by Maven Central): initialisation never reaches an ad server here.
package com.bytedance.sdk.openadsdk;

public final class TTAdSdk {
    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    /** Initialisation never succeeds here. */
    public static boolean isInitSuccess() {
        return false;
    }

    /** There is no ad service here, so initialisation always fails. */
    public static void init(android.content.Context context, TTAdConfig config, InitCallback callback) {
        if (callback != null) {
            callback.fail(-1, "ad SDK not available");
        }
    }
}
