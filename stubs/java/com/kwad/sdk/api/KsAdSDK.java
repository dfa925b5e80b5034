// Stand-in for the Kuaishou ad SDK's entry point (ad service, not served by Maven Central): there is no ad service to start.
package com.kwad.sdk.api;

import android.content.Context;

public final class KsAdSDK {
    private KsAdSDK() {
    }

    /** Answers false: no ad service is there to start. */
    public static boolean init(Context context, SdkConfig config) {
        return false;
    }
}
