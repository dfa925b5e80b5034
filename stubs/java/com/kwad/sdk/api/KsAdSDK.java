// Stand-in for the Kuaishou ad SDK's entry point (ad service, not served by Maven Central): there is no ad service to start;
// its loader answers each load with one placeholder ad (KsPlaceholderAd), with no network.
package com.kwad.sdk.api;

import android.content.Context;

public final class KsAdSDK {
    private KsAdSDK() {
    }

    private static final KsLoadManager LOAD_MANAGER = new KsPlaceholderAd.Loader();

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }

    /** Answers false: no ad service is there to start. */
    public static boolean init(Context context, SdkConfig config) {
        return false;
    }
}
